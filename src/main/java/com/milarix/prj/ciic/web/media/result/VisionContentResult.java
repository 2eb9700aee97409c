package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 文章：{title, content, urlandroid}（title、content 为GBK的Base64）
 */
public class VisionContentResult extends BaseResult {
}
