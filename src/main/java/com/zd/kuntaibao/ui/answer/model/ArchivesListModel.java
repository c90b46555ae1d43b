package com.zd.kuntaibao.ui.answer.model;

import com.zd.kuntaibao.base.BaseModel;

/** The reply of the award-record list request; no caller reads more than code and message. */
public class ArchivesListModel extends BaseModel {
}
