package com.milarix.prj.ciic.web.recruitment.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 培训经历列表
 */
public class GetResumeTrainingResult extends BaseResult {
}
