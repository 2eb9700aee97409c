/*
 * Carries one certificate of a resume. The four-string constructor fills the id, date text, name
 * and level, while the year and month ints are set on their own and start at 0. The no-argument
 * constructor leaves every string null.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.io.Serializable;

/**
 * 简历中的一张证书；获得日期读入为 "M/D/YYYY h:mm:ss"，保存时为年、月
 */
public class ResumeCertification implements Serializable {
	/**
	 * Deserialization compares this value with the class's own, so changing it makes earlier
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String mCertificateId;
	private String mCertificatedate;
	private String mCertificateName;
	private String mLevel;
	/**
	 * Kept apart from mCertificatedate: nothing here derives one from the other.
	 */
	private int mYear;
	private int mMonth;

	public ResumeCertification() {
	}

	public ResumeCertification(String certificateId, String certificatedate,
			String certificateName, String level) {
		mCertificateId = certificateId;
		mCertificatedate = certificatedate;
		mCertificateName = certificateName;
		mLevel = level;
	}

	public String getCertificateId() {
		return mCertificateId;
	}

	public String getCertificatedate() {
		return mCertificatedate;
	}

	public String getCertificateName() {
		return mCertificateName;
	}

	public void setCertificateName(String certificateName) {
		mCertificateName = certificateName;
	}

	public String getLevel() {
		return mLevel;
	}

	public void setLevel(String level) {
		mLevel = level;
	}

	public int getmYear() {
		return mYear;
	}

	public void setmYear(int year) {
		mYear = year;
	}

	public int getmMonth() {
		return mMonth;
	}

	public void setmMonth(int month) {
		mMonth = month;
	}
}
