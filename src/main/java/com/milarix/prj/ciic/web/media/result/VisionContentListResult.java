package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 文章列表：[{id, title, category2, icon}, ...]（title、category2 为GBK的Base64）
 */
public class VisionContentListResult extends BaseResult {
}
