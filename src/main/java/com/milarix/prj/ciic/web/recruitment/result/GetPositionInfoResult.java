/*
 * Adds no members to BaseResult and only gives this result its own type.
 */
package com.milarix.prj.ciic.web.recruitment.result;

import com.milarix.prj.ciic.web.BaseResult;

public class GetPositionInfoResult extends BaseResult {
}
