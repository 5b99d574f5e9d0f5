/*
 * Chooses ads from a TjBin's display list. Readiness is judged from files in
 * BaseConf.SAVE_PATH_APK_CACHE: a package counts as fully downloaded when <package>.apk exists and
 * neither a .preload nor a .normal marker does. checkDownApp returns the first ready ad whose app
 * is not installed. choiceSingleAd prefers such an ad and otherwise makes a random pick that
 * avoids repeats. checkDownPackageName reports whether a package is absent from the whole list.
 * lastAtom is per-instance state, so repeats are avoided only across calls on the same instance;
 * use counts live in AdDbo.
 */
package com.velrizo.logic;

import android.content.Context;
import android.util.Log;

import com.velrizo.data.AdDbo;
import com.velrizo.models.TjAtom;
import com.velrizo.models.TjBin;
import com.velrizo.tools.DeviceTools;
import com.velrizo.views.BaseConf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TjChoiceLogic {
	/**
	 * The ad returned by the last random pick; it is excluded from the next pick on this instance.
	 */
	private TjAtom lastAtom;
	
	private Context context;
	private AdDbo dbo;

	public TjChoiceLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	/**
	 * choiceAdList already drops installed apps; the install check is repeated at the moment of
	 * the check. The result is null when no ready ad is found.
	 */
	public TjAtom checkDownApp(TjBin adBin) {
		TjAtom bestAtom = null;
		if (adBin == null)
			return bestAtom;

		List<TjAtom> atomList = choiceAdList(adBin);
		if (atomList != null) {
			for (int i = 0; i < atomList.size(); i++) {
				bestAtom = atomList.get(i);

				File fileAd = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".apk");
				File filePreLoad = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".preload");
				File fileNormal = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".normal");
				if (fileAd.exists() && !filePreLoad.exists()
						&& !fileNormal.exists()) {
					if (DeviceTools.isAppExist(context,
							bestAtom.getPackageName()))
						continue;
					return bestAtom;
				}
			}
		}
		return null;
	}

	/**
	 * Returns true only when the full list exists and no atom has this package. Example: for list
	 * [a, b], "c" gives true and "a" gives false. An empty name, a null bin or a null display list
	 * all give false.
	 */
	public boolean checkDownPackageName(String PackageName,TjBin adBin) {
		if ("".equals(PackageName) || adBin == null)
			return false;

		List<TjAtom> atomList = choiceTotalAdList(adBin);
		Log.v("", "StartActivity:4-1"+(atomList != null ? atomList.size() : 0));
		if (atomList != null) {
			for (int i = 0; i < atomList.size(); i++) {
				TjAtom ta = atomList.get(i);
				if (ta.getPackageName().equals(PackageName)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * When no ad is ready, the same not-installed list goes to the random pick. A null display
	 * list reaches it as null and yields null.
	 */
	public TjAtom choiceSingleAd(TjBin adBin) {
		TjAtom bestAtom = null;
		if (adBin == null)
			return bestAtom;

		List<TjAtom> atomList = choiceAdList(adBin);
		if (atomList != null) {
			for (int i = 0; i < atomList.size(); i++) {
				bestAtom = atomList.get(i);

				File fileAd = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".apk");
				File filePreLoad = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".preload");
				File fileNormal = new File(BaseConf.SAVE_PATH_APK_CACHE
						+ bestAtom.getPackageName() + ".normal");
				if (fileAd.exists() && !filePreLoad.exists()
						&& !fileNormal.exists()) {
					return bestAtom;
				}
			}
		}

		return choiceSingleAd(atomList);
	}

	// Picks a random ad, leaving out the last pick and installed apps used twice or more. When that
	// leaves none, their use counts are cleared and all of them are candidates again.
	public TjAtom choiceSingleAd(List<TjAtom> adList) {
		if (adList == null)
			return null;

		if(adList.size()>0){
			// A copy taken before any removal, so the refill below can restore every candidate.
			// The removals change the caller's list in place.
			List<TjAtom> allList = new ArrayList<TjAtom>(adList);
			if(lastAtom!=null){
				for(int i=0;i<adList.size();i++){
					if(adList.get(i).getPackageName().equals(lastAtom.getPackageName()))
						adList.remove(i);
				}
			}
			
			for(int i = 0 ;i<adList.size() ;i++){
				if(DeviceTools.isAppExist(context, adList.get(i).getPackageName())){
					if(dbo.getAtomUseTime(adList.get(i))>=2)
						adList.remove(i);
				}
			}
			
			if(adList.size()==0){
				adList.addAll(allList);
				for(int i = 0 ;i<adList.size() ;i++){
					dbo.clearAtomUseTime(adList.get(i));
					
					if(DeviceTools.isAppExist(context, adList.get(i).getPackageName())){
						if(dbo.getAtomUseTime(adList.get(i))>=2)
							adList.remove(i);
					}
				}
			}
		}
		
		TjAtom bestAtom = null;
		Random random = new Random();
		if (adList.size() > 0) {
			lastAtom = adList.get(random.nextInt(adList.size()));
			// Records one more use of the chosen atom, which feeds the two-use limit on later
			// picks.
			dbo.setAtomUseTime(lastAtom);
			bestAtom = lastAtom;
		}
		return bestAtom;
	}

	/**
	 * Returns a new list of only those display-list atoms whose app is not installed, in display
	 * order.
	 */
	public List<TjAtom> choiceAdList(TjBin adBin) {
		if (adBin == null)
			return null;

		if (adBin.getDispListAll() == null) {
			return null;
		}
		List<TjAtom> atomList = new ArrayList<TjAtom>();

		for (int i = 0; i < adBin.getDispListAll().length; i++) {
			TjAtom atom = adBin.getDispListAll()[i];

			if (!DeviceTools.isAppExist(context, atom.getPackageName())) {
				atomList.add(adBin.getDispListAll()[i]);
			}
		}
		return atomList;
	}
	
	/**
	 * Returns a new list of every display-list atom, installed or not, in display order.
	 */
	public List<TjAtom> choiceTotalAdList(TjBin adBin) {
		if (adBin == null)
			return null;

		if (adBin.getDispListAll() == null) {
			return null;
		}
		List<TjAtom> atomList = new ArrayList<TjAtom>();
		for (int i = 0; i < adBin.getDispListAll().length; i++) {
			atomList.add(adBin.getDispListAll()[i]);
		}
		return atomList;
	}

}
