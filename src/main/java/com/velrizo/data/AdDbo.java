/*
 * Preference-backed store for the ad module, built on IoTools helpers with the Context given at
 * construction. Setters save raw server strings under fixed keys: JSON ad lists, configs, platform
 * data, version numbers and switches. Most of them ignore null or empty input, so an empty
 * response leaves the cached copy in place. Getters read the string back and parse it with
 * JsonConvertTools, Integer or Float. The class also keeps a user point balance, per-package use
 * counters and the last day of use, and reads app keys from manifest meta-data.
 */
package com.velrizo.data;

import android.content.Context;
import android.util.Log;

import com.velrizo.models.TjAtom;
import com.velrizo.models.TjBin;
import com.velrizo.models.TjConfig;
import com.velrizo.models.TjTipAtom;
import com.velrizo.models.TjTips;
import com.velrizo.platform.PlatformBoss;
import com.velrizo.platform.ShareContentBoss;
import com.velrizo.tools.AppTools;
import com.velrizo.tools.IoTools;
import com.velrizo.tools.JsonConvertTools;
import com.velrizo.tools.LogTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdDbo {

	private Context context;

	public AdDbo(Context context) {
		this.context = context;
	}

	/**
	 * 产品包 轮询广告版本号
	 */
	public int getAppVersionNum() {
		// If the stored string is null, empty or not a decimal integer, parseInt throws; the catch
		// prints the trace and 0 is returned, as in the other version getters.
		int versionLocal = 0;
		try {
			String v = IoTools.getStringInPreferences("doding_ad_version",
					context);
			versionLocal = Integer.parseInt(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	/**
	 * 产品包 轮询广告版本号
	 */
	public void setVersionNum(String versionNew) {
		// Null or empty input returns early so the previously saved version is kept.
		if (versionNew == null || versionNew.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("doding_ad_version", versionNew,
				context);
	}

	/** 积分墙 版本号 **/
	public int getWallVersionNum() {
		int versionLocal = 0;
		try {
			String v = IoTools
					.getStringInPreferences("doding_wall_version", context);
			versionLocal = Integer.parseInt(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	public void setWallVersionNum(String versionNew) {
		if (versionNew == null || versionNew.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("doding_wall_version", versionNew,
				context);
	}

	/** 用户轮询包 版本号 **/
	public void setPackageVersionNum(String versionNew) {
		if (versionNew == null || versionNew.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("doding_package_version", versionNew,
				context);
	}

	public int getPackageVersionNum() {
		int versionLocal = 0;
		try {
			String v = IoTools.getStringInPreferences("doding_package_version",
					context);
			versionLocal = Integer.parseInt(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	/** 积分墙 版本号 **/
	public int getPointVersionNum() {
		// Stored under its own doding_point_version key, separate from the doding_wall_version
		// value read by getWallVersionNum.
		int versionLocal = 0;
		try {
			String v = IoTools
					.getStringInPreferences("doding_point_version", context);
			versionLocal = Integer.parseInt(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	public void setPointVersionNum(String versionNew) {
		if (versionNew == null || versionNew.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("doding_point_version", versionNew,
				context);
	}

	/** 回传广告的开启状态写入读取 **/
	public void setAdSwitcher(String switcher) {
		if (switcher == null || switcher.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("doding_ad_switcher", switcher, context);
	}

	/**
	 * The switch is on only when AppTools.isOne accepts the stored string; any value it rejects
	 * leaves the result false.
	 */
	public boolean getAdSwitcher() {
		String switcher = IoTools.getStringInPreferences("doding_ad_switcher",
				context);
		boolean isAdEnable = false;
		if (AppTools.isOne(switcher)) {
			isAdEnable = true;
		}
		return isAdEnable;
	}

	public void setAdBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_ad_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getAdBin() {
		// The same JsonConvertTools.getAdBin parser reads the push, banner, table, wall, package
		// and point lists, so all of them are stored in one JSON shape and differ only by
		// preference key.
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_ad_list", context));
		return bin;
	}

	/** 广告config写入缓存 **/
	public void setAdConfig(String config) {
		if (config == null || config.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_ad_config", config, context);
	}

	public TjConfig getAdConfig() {
		TjConfig bin = JsonConvertTools.getAdConfig(IoTools
				.getStringInPreferences("doding_ad_config", context));
		return bin;
	}

	public void setAdMogoId(String mogoId) {
		if (mogoId == null || mogoId.equals(""))
			return;
		IoTools.saveStringInPreferences("mogo_id", mogoId, context);
	}

	/**
	 * Returns the stored string as it is, with no empty check on the read side.
	 */
	public String getAdMogoId() {
		return IoTools.getStringInPreferences("mogo_id", context);
	}

	/** 读取缓存的tips广告 **/
	public TjTips getQuietAtom() {
		// Parsed with JsonConvertTools.getAdTips; getQuietAtomToTjAtom turns the result into
		// TjAtom entries.
		TjTips atom = JsonConvertTools.getAdTips(IoTools
				.getStringInPreferences("tips", context));
		return atom;
	}

	/** tips广告转换为TjAtom列表 **/
	public List<TjAtom> getQuietAtomToTjAtom(TjTips tips) {
		// A null tips argument gives an empty list.
		List<TjAtom> quietList = new ArrayList<TjAtom>();
		if (tips == null)
			return quietList;
		// Each TjTipAtom is copied field by field into a new TjAtom in array order. The tip's app
		// id becomes the package name, which getAtomUseTime and setAtomUseTime use as the counter
		// key.
		for (int i = 0; i < tips.getAppList().length; i++) {
			TjAtom atom = new TjAtom();
			TjTipAtom tipsAtom = tips.getAppList()[i];
			atom.setAppName(tipsAtom.getName());
			atom.setDownloadUrl(tipsAtom.getUrl());
			atom.setCookie(tipsAtom.getCookie());
			atom.setReferer(tipsAtom.getReferer());
			atom.setPackageName(tipsAtom.getAppId());
			atom.setTimes(tipsAtom.getTimes());
			atom.setPDesc(tipsAtom.getPDesc());
			quietList.add(atom);
		}
		return quietList;
	}

	public void setQuietAtom(String atoms) {
		if (atoms == null || atoms.equals(""))
			return;
		IoTools.saveStringInPreferences("tips", atoms, context);
	}

	/** push广告写入缓存 **/
	public void setPush(String push) {
		if (push == null || push.equals(""))
			return;
		IoTools.saveStringInPreferences("push", push, context);
	}

	public TjBin getPush() {
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("push", context));
		return bin;
	}

	/** push广告的开启状态写入读取 **/
	public void setPushSwitcher(String switcher) {
		if (switcher == null || switcher.equals("")) {
			return;
		}
		IoTools.saveStringInPreferences("push_switcher", switcher, context);
	}

	/**
	 * Same isOne rule as getAdSwitcher, read from the push_switcher key.
	 */
	public boolean getPushSwitcher() {
		String switcher = IoTools.getStringInPreferences("push_switcher",
				context);
		boolean isAdEnable = false;
		if (AppTools.isOne(switcher)) {
			isAdEnable = true;
		}
		return isAdEnable;
	}

	/**
	 * 激活控制 - banner
	 */
	public void setBannerData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("banner_data", data, context);
	}

	public PlatformBoss getBannerData() {
		// Banner, share, table, wall, point, market and open data all go through
		// JsonConvertTools.getPlatformBoss and differ only by preference key.
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("banner_data", context));
		return bin;
	}

	/**
	 * 激活控制 - 陪社
	 */
	public void setShareData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("share_data", data, context);
	}

	public PlatformBoss getShareData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("share_data", context));
		return bin;
	}

	/**
	 * 激活控制 - 推荐列表
	 */
	public void setTableData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("table_data", data, context);
	}

	public PlatformBoss getTableData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("table_data", context));
		return bin;
	}

	/**
	 * 积分墙 - 积分墙租
	 */
	public PlatformBoss getWallData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("wall_data", context));
		return bin;
	}

	public void setWallData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("wall_data", data, context);
	}

	/**
	 * 积分墙 - 积分墙租
	 */
	public PlatformBoss getPointData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("point_data", context));
		return bin;
	}

	public void setPointData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("point_data", data, context);
	}

	/**
	 * 市场数据
	 */
	public PlatformBoss getMarketData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("market_data", context));
		return bin;
	}

	public PlatformBoss getOpenData() {
		PlatformBoss bin = JsonConvertTools.getPlatformBoss(IoTools
				.getStringInPreferences("open_data", context));
		return bin;
	}

	public void setOpenData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("open_data", data, context);
	}

	public void setMarketData(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("market_data", data, context);
	}

	/******** 陪社源数据 ********/
	public ShareContentBoss getShareContent() {
		// Share content uses its own parser, getShareContentBoss, unlike the PlatformBoss getters
		// above.
		ShareContentBoss bin = JsonConvertTools.getShareContentBoss(IoTools
				.getStringInPreferences("share_content", context));
		return bin;
	}

	public void setShareContent(String data) {
		if (data == null || data.equals(""))
			return;
		IoTools.saveStringInPreferences("share_content", data, context);
	}

	public void setBannerBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_banner_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getBannerBin() {
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_banner_list", context));
		return bin;
	}

	public void setTableBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_table_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getTableBin() {
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_table_list", context));
		return bin;
	}

	/** 积分墙 **/
	public void setWallBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_wall_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getWallBin() {
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_wall_list", context));
		return bin;
	}

	/** 轮询包 **/
	public void setPackageBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		IoTools.saveStringInPreferences("doding_package_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getPackageBin() {
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_package_list", context));
		return bin;
	}

	/** 积分墙 **/
	public void setPointBin(String adList) {
		if (adList == null || adList.equals(""))
			return;
		// The full list is logged at error level before saving; getPointBin logs the stored string
		// too, reading the preference once for the log and once for parsing.
		LogTools.e(this, "SetPoint:" + adList);
		IoTools.saveStringInPreferences("doding_point_list", adList, context);
	}

	/** 读取缓存的广告数据 **/
	public TjBin getPointBin() {
		LogTools.e(
				this,
				"GetPointBin:"
						+ IoTools.getStringInPreferences("doding_point_list",
								context));
		TjBin bin = JsonConvertTools.getAdBin(IoTools
				.getStringInPreferences("doding_point_list", context));
		return bin;
	}

	/** 当前用户积分; **/
	public void initUserPoints() {
		try {
			// Sets the balance to 0 whatever it held; an exception from the write is logged and
			// swallowed.
			IoTools.saveIntegerInPreferences("user_points", 0, context);
		} catch (Exception ex) {
			Log.v("", "StartShowDodingPayerror2" + ex.getMessage());
			ex.printStackTrace();
		}
	}

	public int getUserPoints() {
		return IoTools.getIntegerInPreferences("user_points", context);
	}

	public void addUserPoints(int points) {
		// Amounts of zero or less are ignored, so this can only raise the balance. For example, a
		// balance of 30 plus 20 stores 50.
		if (points > 0)
			IoTools.saveIntegerInPreferences("user_points",
					IoTools.getIntegerInPreferences("user_points", context)
							+ points, context);
	}

	public boolean consumePoints(int points) {
		boolean enable = false;
		// Deducts only when the balance covers the cost and returns whether it did. With a balance
		// of 50, consumePoints(20) stores 30 and returns true, while consumePoints(60) writes
		// nothing and returns false. A cost of 0 or less returns true whenever the balance is at
		// least that cost, and leaves the balance unchanged.
		if (getUserPoints() >= points) {
			enable = true;
			if (points > 0)
				IoTools.saveIntegerInPreferences("user_points",
						IoTools.getIntegerInPreferences("user_points", context)
								- points, context);
		}
		return enable;
	}

	public void setUserRate(float rate) {
		// Rates below 0 or above 1,000,000 are dropped without saving. The float is stored as
		// text, so 2.5f is saved as "2.5".
		if (rate < 0)
			return;
		if (rate > 1000000)
			return;
		IoTools.saveStringInPreferences("user_points_rate", "" + rate, context);
	}

	public float getUserRate() {
		String v = IoTools.getStringInPreferences("user_points_rate", context);
		// A missing or blank value defaults to "1", giving a rate of 1.0, while a stored string
		// that fails to parse yields 0.0.
		if (v == null || v.trim().equals("")) {
			v = "1";
		}
		float rate = 0;
		try {
			rate = Float.parseFloat(v);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rate;
	}

	/**
	 * 获取meta信息
	 */
	public String getAppKey() {
		// Read by meta-data name through AppTools.getMetaDataValue rather than from preferences;
		// the channel, wall and point keys below use the same lookup with other names.
		String appKey = AppTools.getMetaDataValue(context, "DODING_APP");
		return appKey;
	}

	/**
	 * 获取meta信息
	 */
	public String getChannel() {
		String appKey = AppTools.getMetaDataValue(context, "DODING_MARKET");
		return appKey;
	}

	public String getWallKey() {
		String appKey = AppTools.getMetaDataValue(context, "DODING_WALL");
		return appKey;
	}

	public String getPointKey() {
		String appKey = AppTools.getMetaDataValue(context, "DODING_POINT");
		return appKey;
	}

	/**
	 * 记录上次应用使用的日期（当月第几天）
	 */
	public void setLastUseDay() {
		Date date = new Date(System.currentTimeMillis());
		// Date.getDate returns the day of the month (1 to 31), so only that day is kept. Use on
		// the 5th of two different months stores 5 both times.
		int nowDay = date.getDate();
		IoTools.saveIntegerInPreferences("last_use_time", nowDay, context);
	}

	/**
	 * 返回上次应用使用的日期
	 */
	public int getLastUseDay() {
		return IoTools.getIntegerInPreferences("last_use_time", context);
	}

	/**
	 * 应用使用次数控制
	 * 
	 * @param atom
	 */
	public int getAtomUseTime(TjAtom atom) {
		if (atom != null) {
			// The counter is stored under the atom's package name as its preference key, so atoms
			// sharing a package name share one counter; a null atom reads as 0.
			int c = IoTools.getIntegerInPreferences(atom.getPackageName(),
					context);
			return c;
		}
		return 0;
	}

	public int setAtomUseTime(TjAtom atom) {
		if (atom != null) {
			// Writes only while the new value stays below 2, so the counter moves from 0 to 1 and
			// then stays. For example, a stored 1 gives 1 + 1 = 2, which is not below 2, so
			// nothing is saved. The return value is 0 in every case.
			if ((getAtomUseTime(atom) + 1) < 2)
				IoTools.saveIntegerInPreferences(atom.getPackageName(),
						(getAtomUseTime(atom) + 1), context);
		}
		return 0;
	}

	public void clearAtomUseTime(TjAtom atom) {
		if (atom != null) {
			// Putting the counter back to 0 allows the single increment in setAtomUseTime again.
			IoTools.saveIntegerInPreferences(atom.getPackageName(), 0, context);
		}
	}

	/**
	 * 无星水印控制
	 */
	public void setWarkCount(int warkCount) {
		// Stored as given, with no range check.
		IoTools.saveIntegerInPreferences("wark_count", warkCount, context);
	}

	public int getWarkCount() {
		return IoTools.getIntegerInPreferences("wark_count", context);
	}

	public void setUnityObjectName(String UnityObjectName) {
		// There is no null or empty check here, so any value, including an empty string, replaces
		// the stored name.
		IoTools.saveStringInPreferences("UnityObjectName", UnityObjectName,
				context);
	}

	public String getUnityObjectName() {
		return IoTools.getStringInPreferences("UnityObjectName", context);
	}
}
