package com.bravitra.sugarmummy.activity.userinfo;

import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of qiniu/upToken: data is the upload token.
 */
public class QiniuBean extends BaseJson<String> {
}
