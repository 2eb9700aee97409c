package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 期刊列表：[{issue, logo}, ...]
 */
public class VisionListResult extends BaseResult {
}
