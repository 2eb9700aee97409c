/*
 * One serializable certificate name, fixed at construction and with no setter.
 */
package com.milarix.prj.ciic.web.recruitment.data;

import java.io.Serializable;

/**
 * 一种证书
 */
public class CertificateDataList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mCertificateName;

	public CertificateDataList(String certificateName) {
		mCertificateName = certificateName;
	}

	public String getCertificateName() {
		return mCertificateName;
	}
}
