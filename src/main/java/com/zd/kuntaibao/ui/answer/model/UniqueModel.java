package com.zd.kuntaibao.ui.answer.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The reply of the unique-certification check; only its code is read.
 */
public class UniqueModel extends BaseModel {
}
