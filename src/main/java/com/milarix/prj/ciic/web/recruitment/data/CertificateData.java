/*
 * A serializable certificate category: its name and the certificates under it.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 证书分类及其下的证书
 */
public class CertificateData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mTypeName;
	private ArrayList<CertificateDataList> mChild;

	public CertificateData(String typeName, ArrayList<CertificateDataList> child) {
		mTypeName = typeName;
		mChild = child;
	}

	public String getName() {
		return mTypeName;
	}

	/**
	 * Returns the constructor's list itself, not a copy, so changes made through it show in this
	 * object.
	 */
	public ArrayList<CertificateDataList> getChild() {
		return mChild;
	}
}
