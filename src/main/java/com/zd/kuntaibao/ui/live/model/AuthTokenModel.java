package com.zd.kuntaibao.ui.live.model;

import com.zd.kuntaibao.base.BaseModel;

/** Reply of the co-host token request; only code and message are read. */
public class AuthTokenModel extends BaseModel {
}
