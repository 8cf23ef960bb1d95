/*
 * Tests the app's core below its screens under Robolectric. The play-screen presenter stores
 * favourites, play records and playlist entries in the database, and the test reads them back
 * through the presenter and the DAO session. The upgrade parser and the periodic checker read the
 * stub server's version-check replies. The url-list parser reads XML from a local one-reply HTTP
 * server that serve starts and each test stops in finally.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.model.parser.IntfaceUrlParser;
import com.mivinex.android.client.UpAndAu.model.parser.VooleData;
import com.mivinex.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayActivityPresenter;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The app's core below the screens: its database, the upgrade reply and check, the url list. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void databaseKeepsWhatThePlayScreenStores() {
        // The presenter is used without its screen; its writes go to the app's DAO session, which
        // the test also reads directly.
        VodPlayActivityPresenter presenter = new VodPlayActivityPresenter();
        VodViewBean bean = new VodViewBean();
        bean.setId("v08");
        bean.setName("山河长歌");
        bean.setPlayPosition(90000);
        bean.setSeries(3);
        presenter.doSetFav(bean, true);
        presenter.doRecord(bean);
        // Playlist entries are keyed by the stream URL, so the later lookup and removal use the
        // same string.
        presenter.doAddProgramList(bean, "http://media-service.example:15414/mmserver/media/v08/3.m3u8", true);

        assertTrue(presenter.isFav(bean));
        VodViewBean record = presenter.queryForRecord("v08");
        assertEquals(90000, record.getPlayPosition());
        assertEquals(3, record.getSeries());
        assertTrue(presenter.isAddedInList("http://media-service.example:15414/mmserver/media/v08/3.m3u8"));
        // The first loaded playlist row carries the bean's name, so the presenter wrote through to
        // the DAO.
        assertEquals("山河长歌", App.getDaoSession().getVodPlayListDao().loadAll().get(0).getName());

        // Passing false removes what true added: the favourite goes, and the playlist count falls
        // to 0.
        presenter.doSetFav(bean, false);
        presenter.doAddProgramList(bean, "http://media-service.example:15414/mmserver/media/v08/3.m3u8", false);
        assertFalse(presenter.isFav(bean));
        assertEquals(0, App.getDaoSession().getVodPlayListDao().count());
    }

    @Test
    public void upgradeReplyAsTheParserReadsIt() throws Exception {
        // Starts the stub server the upgrade URL is served from.
        StubServer.start();
        String check = "http://upgrade.example:15414/mmserver/upgrade/versionCheck.do?oemid=30118"
                + "&packagename=com.mivinex.app.qhmott&hid=&appid=-1&version=versionCode%3A";
        // Version 1 gets result code "0" with a download path; version 2 gets "1", with no update
        // offered.
        UpdateInfo update = VooleData.getInstance().parseUpdateInfo(check + "1");
        assertEquals("0", update.getDataResult().getResultCode());
        assertEquals("apk/qhmott-2.apk", update.getDownloadUrl());
        assertEquals("1", VooleData.getInstance().parseUpdateInfo(check + "2").getDataResult().getResultCode());

        // keys are read in order: a missing one stops the rest, so the result code stays unset
        HttpServer fixture = serve("{\"data\":{\"downloadUrl\":\"apk/a.apk\",\"updateAvailabe\":\"1\",\"currentVersion\":\"2\",\"updateStyle\":\"Optional\",\"appSize\":\"1\",\"resultCode\":\"0\"}}");
        try {
            // The reply has no fid, so fid stays null, while updateStyle, read before it, is set.
            UpdateInfo partial = VooleData.getInstance().parseUpdateInfo(
                    "http://localhost:" + fixture.getAddress().getPort() + "/check");
            assertEquals("Optional", partial.getUpdateStyle());
            assertNull(partial.getFid());
            assertNull(partial.getDataResult().getResultCode());
        } finally {
            fixture.stop(0);
        }
    }

    @Test
    public void upgradeCheckerChecksAgainAfterARound() throws Exception {
        StubServer.start();
        List<String> results = new ArrayList<>();
        // Each callback appends one entry, so results records both the order of the outcomes and
        // how many rounds ended.
        AppUpgradeAuxiliaryer checker = new AppUpgradeAuxiliaryer("http://upgrade.example:15414/mmserver/", "30118",
                "-1", "com.mivinex.app.qhmott", "versionCode:1", "", new AppUpgradeAuxiliaryer.UpgradeVersionCheckCallBack() {
                    @Override
                    public void onNOUpgrade(UpdateInfo updateInfo) {
                        results.add("none");
                    }

                    @Override
                    public void onHasUpgrade(UpdateInfo updateInfo) {
                        results.add("update");
                    }

                    @Override
                    public void onError(String msg) {
                        results.add(msg);
                    }
                });
        // Each round is asynchronous; waiting for the list to grow makes the second check start
        // only after the first has reported.
        checker.checkVersion();
        Screens.waitFor(() -> results.size() == 1);
        checker.checkVersion();
        Screens.waitFor(() -> results.size() == 2);
        // Both rounds report an update, so a finished round does not stop the next check.
        assertEquals(List.of("update", "update"), results);
    }

    @Test
    public void urlListParserReadsEachEntry() throws Exception {
        // Two urllist elements: each one's name attribute and text become one map with keys name
        // and url, in document order.
        HttpServer fixture = serve("<url><urllist name=\"epg\">http://h/epg</urllist><urllist name=\"vod\">http://h/vod</urllist></url>");
        try {
            List<Map<String, String>> urls = new IntfaceUrlParser().ParseUrlByPull(
                    "http://localhost:" + fixture.getAddress().getPort() + "/urls");
            assertEquals(Map.of("name", "epg", "url", "http://h/epg"), urls.get(0));
            assertEquals(Map.of("name", "vod", "url", "http://h/vod"), urls.get(1));
            assertEquals(2, urls.size());
        } finally {
            fixture.stop(0);
        }
    }

    /** A one-reply server on this machine. */
    private static HttpServer serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port, which callers read back through getAddress.
        HttpServer fixture = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fixture.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count; every request to any
            // path gets this same reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Started before it is returned; callers stop it with stop(0) in their finally block.
        fixture.start();
        return fixture;
    }
}
