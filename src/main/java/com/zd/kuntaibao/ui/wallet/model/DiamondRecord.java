package com.zd.kuntaibao.ui.wallet.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The reply to the diamond record request.
 */
public class DiamondRecord extends BaseModel {
}
