package com.milarix.prj.ciic.web.query.data;

import java.util.ArrayList;

/**
 * One reimbursement item with its fee and dates; its detail list starts empty, never null.
 */
public class GetReimBurseInfoData {
	public String itemname, fee, receivedate, remark;
	public ArrayList<GetReimBurseInfoDetailData> detail = new ArrayList<GetReimBurseInfoDetailData>();
}
