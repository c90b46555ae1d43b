package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The reply to the community check-out record request.
 */
public class CommunityList extends BaseModel {
}
