package com.milarix.prj.ciic.web.recruitment.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 保存专业信息的结果
 */
public class ResumeProfessionModifyResult extends BaseResult {
}
