package com.milarix.prj.ciic.web.media.result;

import com.milarix.prj.ciic.web.BaseResult;

/**
 * 生活资讯列表：[{title, date, id, tag}, ...]，标题为 GBK 的 Base64
 */
public class LifeListResult extends BaseResult {
}
