/*
 * Sorts social insurance change records by their change date, newest first.
 */
package com.milarix.prj.ciic.query.socialInsurance;

import com.milarix.prj.ciic.web.query.data.GetInsuranChangeData;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 
 * 对社保记录列表根据日期进行排序用
 *
 */
public class ComparatorData implements Comparator<GetInsuranChangeData>
{
	//比较大小用
	@Override
	public int compare(GetInsuranChangeData object1,
			GetInsuranChangeData object2)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int flag = 0;
		
		try
		{
			Date date1=df.parse(object1.changedate);
			Date date2=df.parse(object2.changedate);
			// Comparing date2 to date1 reverses natural order, so later dates sort ahead of
			// earlier ones.
			flag=date2.compareTo(date1);
		}
		catch(Exception exception)
		{
			// If either date fails to parse, flag stays 0 and the pair counts as equal.
			exception.printStackTrace();
		}

		return flag;
	}
}
