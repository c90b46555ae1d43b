/*
 * Plain holder for a street's code, numeric id and name.
 */
package com.zd.kuntaibao.dialog.select_address.bean;

public class Street {
    public String code;
    public int id;
    public String name;
}
