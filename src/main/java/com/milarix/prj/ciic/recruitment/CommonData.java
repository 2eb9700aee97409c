/*
 * Keeps one process-wide set of string-keyed maps of lists (CommonBean, CityData, PositionData and
 * CertificateData lists) together with a resume language string. Every caller reaches the same
 * object through getInstance, and the private constructor blocks any other instance. The getters
 * hand out the maps themselves, so code that fills a map through one getter is seen by every later
 * reader.
 */
package com.milarix.prj.ciic.recruitment;

import com.milarix.prj.ciic.web.recruitment.data.CertificateData;
import com.milarix.prj.ciic.web.recruitment.data.CityData;
import com.milarix.prj.ciic.web.recruitment.data.CommonBean;
import com.milarix.prj.ciic.web.recruitment.data.PositionData;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonData {
    // APP语言
    public static final String                           LANGUAGE_EN                  = "en";
    public static final String                           LANGUAGE_ZH                  = "zh";
    public static final String                           LANGUAGE_JAP                 = "jap";

    // 简历语言
    private String                                       mResumeLanguage              = LANGUAGE_ZH;

    // 最高学历
    private HashMap<String, ArrayList<CommonBean>>       mDegreesMap                  = new HashMap<String, ArrayList<CommonBean>>();
    // 工作经验
    private HashMap<String, ArrayList<CommonBean>>       mExperiencesMap              = new HashMap<String, ArrayList<CommonBean>>();
    // 期望月薪
    private HashMap<String, ArrayList<CommonBean>>       mSalaryMap                   = new HashMap<String, ArrayList<CommonBean>>();
    // 求职状态
    private HashMap<String, ArrayList<CommonBean>>       mJoinJobTimeMap              = new HashMap<String, ArrayList<CommonBean>>();
    // 外语语种
    private HashMap<String, ArrayList<CommonBean>>       mLanguageTypeMap             = new HashMap<String, ArrayList<CommonBean>>();
    // 外语级别
    private HashMap<String, ArrayList<CommonBean>>       mLanguageLevelMap            = new HashMap<String, ArrayList<CommonBean>>();
    // 城市列表
    private HashMap<String, ArrayList<CityData>>     mCityDataMap                 = new HashMap<String, ArrayList<CityData>>();
    // 行业节点
    private HashMap<String, ArrayList<CommonBean>>       mIndustryDatasMap            = new HashMap<String, ArrayList<CommonBean>>();
    // 职位节点
    private HashMap<String, ArrayList<PositionData>> mPositionDatasMap            = new HashMap<String, ArrayList<PositionData>>();
    // 证书列表
    private HashMap<String, ArrayList<CertificateData>>  mCertificateDataMap          = new HashMap<String, ArrayList<CertificateData>>();

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private CommonData() {
        super();
    }

    /**
     * Each getter returns the live map rather than a copy. Callers read and fill the shared data
     * in place, and only the city map can be swapped for another map, through setCityDataMap.
     */
    public HashMap<String, ArrayList<CertificateData>> getCertificateDataMap() {
        return mCertificateDataMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getLanguageLevelMap() {
        return mLanguageLevelMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getLanguageTypeMap() {
        return mLanguageTypeMap;
    }

    public HashMap<String, ArrayList<PositionData>> getPositionDatasMap() {
        return mPositionDatasMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getIndustryDatasMap() {
        return mIndustryDatasMap;
    }

    public HashMap<String, ArrayList<CityData>> getCityDataMap() {
        return mCityDataMap;
    }

    public void setCityDataMap(HashMap<String, ArrayList<CityData>> map) {
        this.mCityDataMap = map;
    }

    public HashMap<String, ArrayList<CommonBean>> getSalaryMap() {
        return mSalaryMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getJoinJobTimeMap() {
        return mJoinJobTimeMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getDegreesMap() {
        return mDegreesMap;
    }

    public HashMap<String, ArrayList<CommonBean>> getExperiencesMap() {
        return mExperiencesMap;
    }

    public String getResumeLanguage() {
        return mResumeLanguage;
    }

    public void setResumeLanguage(String mResumeLanguage) {
        this.mResumeLanguage = mResumeLanguage;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Because the field is static, the maps live as long as the class stays loaded.
     */
    public static CommonData getInstance() {
        if (mCommonData == null) {
            mCommonData = new CommonData();
        }
        return mCommonData;
    }

    /**
     * Null until getInstance first runs.
     */
    private static CommonData mCommonData;
}
