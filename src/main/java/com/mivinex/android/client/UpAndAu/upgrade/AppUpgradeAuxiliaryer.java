package com.mivinex.android.client.UpAndAu.upgrade;

import android.os.Handler;
import android.os.Message;

import com.mivinex.android.client.UpAndAu.constants.AuxiliaryConstants;
import com.mivinex.android.client.UpAndAu.constants.VersionConstants;
import com.mivinex.android.client.UpAndAu.downloader.Utility;
import com.mivinex.android.client.UpAndAu.model.DataResult;
import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.model.parser.VooleData;
import com.mivinex.android.client.UpAndAu.util.Logger;
import com.mivinex.android.client.UpAndAu.util.StringUtil;
import com.mivinex.android.client.UpAndAu.util.UrlListUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @ClassName: AppUpgradeAuxiliaryer
 * @Description: TODO(升级检测类)
 *
 */
public class AppUpgradeAuxiliaryer {
	/**
	 * 
	 * @Description: 版本检测请求接口超时设置
	 */
	public static int httpConnTimeOut = 20*1000;
	
	/**
	 * 
	 * @Description: 版本检测请求接口超时设置
	 */
	public static int httpReadTimeOut = 20*1000;
	
	/**
	 * Set true by every CheckVersionThread constructor and cleared by a FAILED or null result, or
	 * by cancelTimerTask. While it is true the timer tick starts no retry and checkVersion starts
	 * no new round.
	 */
	private volatile boolean isChecking = false;
	
	private UpgradeVersionCheckCallBack upgradeVersionCheckCallBack;
	
	private String checkVersionUrl;
	/**
	 * 
	 * @Description: 请求失败
	 */
	private static final int FAILED = 0;
	
	/**
	 * 
	 * @Description: 请求成功
	 */
	private static final int SUCCESS = 1;
	
	/**
	 * 
	 * @ClassName: CheckVersionThread
	 * @Description: TODO(版本检测请求线程)
	 *
	 */
	private class CheckVersionThread extends Thread {

		public CheckVersionThread() {
			isChecking = true;
		}

		@Override
		public void run() {
			UpdateInfo updateInfo = null;
			Logger.debug("AppUpgradeAuxiliaryer", "DataAsyncTask");
			// The message is obtained before the request, so the FAILED path can reuse it. Its obj
			// stays null when parsing throws.
			Message msg = versionHandler.obtainMessage();
			
			try{
				AuxiliaryConstants.checkVersionUrlReRequest = checkVersionUrl;
				updateInfo = VooleData.getInstance().parseUpdateInfo(checkVersionUrl);
				msg.obj = updateInfo;
				msg.what = SUCCESS;
				versionHandler.sendMessage(msg);
				return;
			}catch(Exception e){
				e.printStackTrace();
				msg.obj = updateInfo;
				msg.what = FAILED;
				versionHandler.sendMessage(msg);
			}
		}

	}
	
	/**
	 * 
	 * @Description: 处理版本检测异步返回消息
	 */
	Handler versionHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FAILED:
				isChecking = false;
				responseError("服务器接口异常");
				break;
			case SUCCESS: 
					UpdateInfo updateInfo = (UpdateInfo)msg.obj;
					
					if(updateInfo == null){
						responseError("服务器接口异常");
						isChecking = false;
						break;
					}
					DataResult dataResult = updateInfo.getDataResult();
					if(dataResult != null){
						String code = dataResult.getResultCode();
						Utility.log("CCDT -->> code :" + code);
						// Result code "0" means an upgrade is available. Any other code counts as
						// no upgrade; a null DataResult fails like a null UpdateInfo.
						if("0".equals(code)){
							// Appends to the URL copied when the request started. That copy is
							// emptied again by the next checkVersion call.
							AuxiliaryConstants.checkVersionUrlReRequest += "&sendtime="+updateInfo.getSendtime();
							AuxiliaryConstants.downLoadUrl = updateInfo.getDownloadUrl();
							Utility.log("CCDT -->> server apk version :" + updateInfo.getCurrentVersion());
							upgradeVersionCheckCallBack.onHasUpgrade(updateInfo);
							Utility.log("CCDT -->> upgradeVersionCheckCallBack end :" );
							cancelTimerTask();
						}else{
							Utility.log("CCDT -->> server apk version :" + updateInfo.getCurrentVersion());
							upgradeVersionCheckCallBack.onNOUpgrade(updateInfo);
							cancelTimerTask();
						}
					}else{
						responseError("服务器接口异常");
						isChecking = false;
					}
					
				break;
				
			default:
				break;
			}
 
		}
	};
	/**
	 * 
	 * @Description: 检测升级回掉接口
	 */
	public interface UpgradeVersionCheckCallBack{
		
		/**
		 * 
		 * @Title: onNOUpgrade 
		 * @Description: TODO(不需要升级)
		 * @param @param updateInfo    
		 * @return void
		 * @throws
		 * @param updateInfo 升级检测返回的对象
		 */
		public void onNOUpgrade(UpdateInfo updateInfo);
		
		/**
		 * 
		 * @Title: onHasUpgrade 
		 * @Description: TODO(需要升级)
		 * @param @param updateInfo    
		 * @return void
		 * @throws
		 * @param updateInfo 升级检测返回的对象
		 */
		public void onHasUpgrade(UpdateInfo updateInfo);
		
		/**
		 * 
		 * @Title: onError 
		 * @Description: TODO(请求出错)
		 * @param @param msg    
		 * @return void
		 * @throws
		 * @param msg 请求出错信息
		 */
		public void onError(String msg);
	}
	/**
	 * 
	 * @Title: AppUpgradeAuxiliaryer 
	 * @Description: TODO(构造方法)
	 * @param @param hostUrl
	 * @param @param oemId 厂商ID
	 * @param @param appId 
	 * @param @param pkgName
	 * @param @param currentVer
	 * @param @param hid
	 * @param @param upgradeVersionCheckCallBack    
	 * @throws
	 * @param hostUrl 升级检测接口Host
	 * @param oemId 厂商ID 分配厂商提供
	 * @param appId app ID
	 * @param pkgName App包名 com.mf.xxx
	 * @param currentVer 本地APP版本号 码率检测时可以传空字符串：""，显示所有
	 * @param hid 盒子ID
	 * @param upgradeVersionCheckCallBack 升级检测回调
	 */
	public AppUpgradeAuxiliaryer(String hostUrl,String oemId, String appId,
			String pkgName, String currentVer, String hid,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		super();
		// AuxiliaryConstants holds static state, so the most recently built instance sets these
		// values for all code that reads them.
		if(StringUtil.isNotNull(hostUrl)){
			AuxiliaryConstants.Host = hostUrl;
		}
		// A missing appId is sent to the server as "-1".
		if(!StringUtil.isNotNull(appId)){
			appId = "-1";
		}
		Utility.log("CCDT -->> local apk version :" + currentVer);
		checkVersionUrl= UrlListUtil.getVersionCheckUrl(oemId, pkgName, hid, currentVer, appId);
		Utility.log("CCDT -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;
		AuxiliaryConstants.oemId = oemId;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = pkgName;
		AuxiliaryConstants.hid = hid;
	}
	
	/**
	 * 
	 * @Title: AppUpgradeAuxiliaryer 
	 * @Description: TODO(构造方法)
	 * @param @param hostUrl
	 * @param @param oemId 厂商ID
	 * @param @param appId 
	 * @param @param pkgName
	 * @param @param currentVer
	 * @param @param hid
	 * @param @param upgradeVersionCheckCallBack    
	 * @throws
	 * @param hostUrl 升级检测接口Host
	 * @param oemId 厂商ID 分配厂商提供
	 * @param appId app ID
	 * @param pkgName App包名 com.mf.xxx
	 * @param currentVer 本地APP版本号 
	 * @param hid 盒子ID
	 * @param userID 用户ID
	 * @param upgradeVersionCheckCallBack 升级检测回调
	 */
	public AppUpgradeAuxiliaryer(String hostUrl,String oemId, String appId,
			String pkgName, String currentVer, String hid,
			String userID,String subnetIP,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		super();
		if(StringUtil.isNotNull(hostUrl)){
			AuxiliaryConstants.Host = hostUrl;
		}
		if(!StringUtil.isNotNull(appId)){
			appId = "-1";
		}
		Utility.log("CCDT -->> local apk version :" + currentVer);
		checkVersionUrl= UrlListUtil.getVersionCheckUrlForReport(oemId, pkgName, hid, currentVer, appId,userID);
		Utility.log("CCDT -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;
		AuxiliaryConstants.oemId = oemId;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = pkgName;
		AuxiliaryConstants.hid = hid;
		AuxiliaryConstants.uid = userID;
		AuxiliaryConstants.localIp = subnetIP;
	}
	
	/**
	 * 
	 * @Title: AppUpgradeAuxiliaryer 
	 * @Description: TODO(构造方法)
	 * @param @param hostUrl
	 * @param @param oemId 厂商ID
	 * @param @param appId 
	 * @param @param pkgName
	 * @param @param currentVer
	 * @param @param hid
	 * @param @param upgradeVersionCheckCallBack    
	 * @throws
	 * @param hostUrl 升级检测接口Host
	 * @param oemId 厂商ID 分配厂商提供
	 * @param appId app ID
	 * @param pkgName App包名 com.mf.xxx
	 * @param currentVer 本地APP版本号 
	 * @param hid 盒子ID
	 * @param userID 用户ID
	 * @param upgradeVersionCheckCallBack 升级检测回调
	 */
	public AppUpgradeAuxiliaryer(String hostUrl,String oemId, String appId,
			String pkgName, String currentVer, String hid,
			String userID,String subnetIP,String sn,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		super();
		if(StringUtil.isNotNull(hostUrl)){
			AuxiliaryConstants.Host = hostUrl;
		}
		if(!StringUtil.isNotNull(appId)){
			appId = "-1";
		}
		Utility.log("CCDT -->> local apk version :" + currentVer);
		// Builds the same report URL as the eight-argument constructor. sn is only stored in
		// AuxiliaryConstants and is not part of checkVersionUrl.
		checkVersionUrl= UrlListUtil.getVersionCheckUrlForReport(oemId, pkgName, hid, currentVer, appId,userID);
		Utility.log("CCDT -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;
		AuxiliaryConstants.oemId = oemId;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = pkgName;
		AuxiliaryConstants.hid = hid;
		AuxiliaryConstants.uid = userID;
		AuxiliaryConstants.localIp = subnetIP;
		AuxiliaryConstants.sn = sn;
	}
	
	/**
	 * 
	 * @Description: 设置sendtime
	 */
	public void setSendTime(UpdateInfo updateInfo){
		if(updateInfo != null){
			AuxiliaryConstants.sendtime = updateInfo.getSendtime();
		}
	}
	
	/**
	 * 
	 * @Title: checkVersion 
	 * @Description: TODO(升级检测方法)
	 * @param     
	 * @return AppUpgradeAuxiliaryer
	 * @throws
	 */
	public AppUpgradeAuxiliaryer checkVersion(){
		Utility.log("CCDT -->> upgrade module current version :" + VersionConstants.currentVersion);
		if(!isChecking){
			// Cleared before the request, because the request thread copies checkVersionUrl into it
			// and the handler later appends sendtime to that copy; a request in flight keeps it.
			AuxiliaryConstants.checkVersionUrlReRequest = "";
			startCheckVersion();
		}
		return this;
	}
	
	private void responseError(String msg){
		// An error reaches the callback only once the retries are used up. Earlier failures only
		// clear isChecking, so a later tick can retry.
		if(currentCheckCount >= checkUrlMaxCount){
			cancelTimerTask();
			upgradeVersionCheckCallBack.onError(msg);
		}
	}
	/**
	 * 
	 * @Title: setHttpConnTimeOut 
	 * @Description: TODO(空实现，调用无效果)
	 * @param @param httpConnTimeOut    
	 * @return void
	 * @throws
	 */
	public void setHttpConnTimeOut(int httpConnTimeOut) {
	}

	/**
	 * 
	 * @Title: setHttpReadTimeOut 
	 * @Description: TODO(空实现，调用无效果)
	 * @param @param httpReadTimeOut    
	 * @return void
	 * @throws
	 */
	public void setHttpReadTimeOut(int httpReadTimeOut) {
	}

	/**
	 * 
	 * @Title: isChecking 
	 * @Description: TODO(判断当前状态是否正在检测当中)
	 * @param @return    
	 * @return boolean
	 * @throws
	 * @return 是否正在检测当中 true：正在检测当中,false:没有检测
	 */
	public boolean isChecking(){
		return isChecking;
	}
	
	boolean isFirstTime = true;
	volatile int currentCheckCount = 0;
	private int checkUrlMaxCount = 2;
	int delayTime = 5*1000;
	int baseDelayTime = 5*1000;
	Timer timer;
	TimerTask task;
	
	public void startCheckVersion(){
		// A cancelled Timer cannot be scheduled again, so each round starts a new one and its
		// counters afresh.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		isFirstTime = true;
		currentCheckCount = 0;
		task = new TimerTask(){
			@Override
			public void run() {
				// The first tick starts a request without counting it. With checkUrlMaxCount 2
				// that makes at most three requests: the first plus two counted retries.
				if(isFirstTime){
					isFirstTime = false;
					CheckVersionThread checkVersionThread = new CheckVersionThread();
					checkVersionThread.start();
				}
				// Locks the TimerTask itself, so this excludes nothing but other ticks of the same
				// task; the handler still writes isChecking on the main thread without this lock,
				// and the shared flags are volatile so each thread sees the other's writes.
				synchronized (this) {
					if(currentCheckCount < checkUrlMaxCount){
						if(!isChecking){
							currentCheckCount++;
							// delayTime is read only by timer.schedule, so changing it here does
							// not slow ticks of the task already scheduled; the period stays what
							// it was when startCheckVersion ran, 5000 ms by default.
							delayTime = baseDelayTime * currentCheckCount;
							CheckVersionThread checkVersionThread = new CheckVersionThread();
							checkVersionThread.start();
							Utility.log("reCheck..........................");
						}
					}else{
						cancelTimerTask();
					}
					
				}
			}
		};
		// A 1 ms delay makes the first request start almost at once. The period is the delayTime
		// held at this moment.
		timer.schedule(task, 1, delayTime);
	}

	/**
	 * java.util.Timer cannot be scheduled again after cancel(), so a later startCheckVersion call
	 * on the same instance makes a new one.
	 */
	private void cancelTimerTask(){
		timer.cancel();
		task.cancel();
		isChecking = false;
		System.out.println("restart count:" + currentCheckCount);
	}
	
	
	/**
	 * 
	 * @Title: setUpgradeCheckTimes 
	 * @Description: TODO(设置升级检测重试次数，默认值为2，加上自动的请求为3次)
	 * @param @param checkTimes    
	 * @return void
	 * @throws
	 */
	public void setUpgradeCheckTimes(int checkTimes){
		// Counts only retries, not the first request. A value of 0 or less leaves the first
		// request as the only one.
		checkUrlMaxCount = checkTimes;
	}
	
}
