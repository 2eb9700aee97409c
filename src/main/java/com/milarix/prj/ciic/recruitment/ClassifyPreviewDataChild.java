/*
 * Holds one job preview row as nine strings, all set together by the constructor, each with a
 * getter and setter. ClassifyListAdapter shows the company and position names.
 * ClassifyPreviewActivity parses the job and employer ids with Integer.parseInt when the row is
 * tapped.
 */
package com.milarix.prj.ciic.recruitment;

public class ClassifyPreviewDataChild {
    /**
     * Both ids are kept as strings. A row opens from ClassifyPreviewActivity only if each id holds
     * a decimal int, because parseInt throws otherwise.
     */
    private String mJobId;
    private String mEmployerId;
    private String mPositionName;
    private String mCompanyName;
    private String mRefreshDate;
    private String mWorkCity;
    private String mDegree;
    private String mWorkYear;
    private String mRequire;

    /**
     * The arguments are stored as given, with no null or format check. Their order is job id,
     * employer id, position name, company name, refresh date, city, degree, work years and
     * requirement.
     */
    public ClassifyPreviewDataChild(String jobId, String employerId,
            String positionName, String companyName, String refreshDate,
            String workCity, String degree, String workYear, String require) {
        super();
        this.mJobId = jobId;
        this.mEmployerId = employerId;
        this.mPositionName = positionName;
        this.mCompanyName = companyName;
        this.mRefreshDate = refreshDate;
        this.mWorkCity = workCity;
        this.mDegree = degree;
        this.mWorkYear = workYear;
        this.mRequire = require;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    public String getEmployerId() {
        return mEmployerId;
    }

    public void setEmployerId(String employerId) {
        mEmployerId = employerId;
    }

    public String getPositionName() {
        return mPositionName;
    }

    public void setPositionName(String positionName) {
        mPositionName = positionName;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getRefreshDate() {
        return mRefreshDate;
    }

    public void setRefreshDate(String refreshDate) {
        mRefreshDate = refreshDate;
    }

    public String getWorkCity() {
        return mWorkCity;
    }

    public void setWorkCity(String workCity) {
        mWorkCity = workCity;
    }

    public String getDegree() {
        return mDegree;
    }

    public void setDegree(String degree) {
        mDegree = degree;
    }

    public String getWorkYear() {
        return mWorkYear;
    }

    public void setWorkYear(String workYear) {
        mWorkYear = workYear;
    }

    public String getRequire() {
        return mRequire;
    }

    public void setRequire(String require) {
        mRequire = require;
    }

}
