package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.model.parser.VooleData;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayActivityPresenter;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The app's core below the screens: its database and the upgrade reply. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void databaseKeepsWhatThePlayScreenStores() {
        VodPlayActivityPresenter presenter = new VodPlayActivityPresenter();
        VodViewBean bean = new VodViewBean();
        bean.setId("v08");
        bean.setName("山河长歌");
        bean.setPlayPosition(90000);
        bean.setSeries(3);
        presenter.doSetFav(bean, true);
        presenter.doRecord(bean);
        presenter.doAddProgramList(bean, "http://media-service.example:15414/mmserver/media/v08/3.m3u8", true);

        assertTrue(presenter.isFav(bean));
        VodViewBean record = presenter.queryForRecord("v08");
        assertEquals(90000, record.getPlayPosition());
        assertEquals(3, record.getSeries());
        assertTrue(presenter.isAddedInList("http://media-service.example:15414/mmserver/media/v08/3.m3u8"));
        assertEquals("山河长歌", App.getDaoSession().getVodPlayListDao().loadAll().get(0).getName());

        presenter.doSetFav(bean, false);
        presenter.doAddProgramList(bean, "http://media-service.example:15414/mmserver/media/v08/3.m3u8", false);
        assertFalse(presenter.isFav(bean));
        assertEquals(0, App.getDaoSession().getVodPlayListDao().count());
    }

    @Test
    public void upgradeReplyAsTheParserReadsIt() throws Exception {
        StubServer.start();
        String check = "http://upgrade.example:15414/mmserver/upgrade/versionCheck.do?oemid=30118"
                + "&packagename=com.mivinex.app.qhmott&hid=&appid=-1&version=versionCode%3A";
        UpdateInfo update = VooleData.getInstance().parseUpdateInfo(check + "1");
        assertEquals("0", update.getDataResult().getResultCode());
        assertEquals("apk/qhmott-2.apk", update.getDownloadUrl());
        assertEquals("1", VooleData.getInstance().parseUpdateInfo(check + "2").getDataResult().getResultCode());

        // keys are read in order: a missing one stops the rest, so the result code stays unset
        HttpServer fixture = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fixture.createContext("/", exchange -> {
            byte[] body = "{\"data\":{\"downloadUrl\":\"apk/a.apk\",\"updateAvailabe\":\"1\",\"currentVersion\":\"2\",\"updateStyle\":\"Optional\",\"appSize\":\"1\",\"resultCode\":\"0\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixture.start();
        try {
            UpdateInfo partial = VooleData.getInstance().parseUpdateInfo(
                    "http://localhost:" + fixture.getAddress().getPort() + "/check");
            assertEquals("Optional", partial.getUpdateStyle());
            assertNull(partial.getFid());
            assertNull(partial.getDataResult().getResultCode());
        } finally {
            fixture.stop(0);
        }
    }
}
