package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 广告栏：[{Size, img, url}, ...]
 */
public class ADResult extends BaseResult {
}
