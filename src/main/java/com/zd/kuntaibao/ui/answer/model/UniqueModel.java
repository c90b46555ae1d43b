package com.zd.kuntaibao.ui.answer.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * The reply of the unique-certification check: the user's claim certificate, which
 * CertificationActivity shows as a QR code and InputArchivesActivity reads back from a scan.
 */
public class UniqueModel extends BaseModel {
    private String unique_certification;
    private int user_id;

    public String getUnique_certification() {
        return unique_certification;
    }

    public int getUser_id() {
        return user_id;
    }
}
