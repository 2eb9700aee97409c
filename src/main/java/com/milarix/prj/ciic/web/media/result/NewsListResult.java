package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 新闻列表：[{title, date, id, img, video}, ...]，标题为 GBK 的 Base64
 */
public class NewsListResult extends BaseResult {
}
