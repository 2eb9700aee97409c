package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 焦点图：{contentid, img}
 */
public class VisionFocusResult extends BaseResult {
}
