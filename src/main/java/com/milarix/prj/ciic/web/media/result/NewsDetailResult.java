package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 新闻、生活资讯详细：{content, urlandriod}，内容为 GBK 的 Base64
 */
public class NewsDetailResult extends BaseResult {
}
