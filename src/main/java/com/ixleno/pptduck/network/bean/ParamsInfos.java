package com.ixleno.pptduck.network.bean;

import java.io.Serializable;

/** Request parameters: a rewrite (content, changeType, isSecProduce, intensity) or a login. */
public class ParamsInfos implements Serializable {
    public String content;
    public String changeType;
    public boolean isSecProduce;
    public int intensity;
    public String authtype;
    public String authname;
    public String authpassword;
    public String name;
    public String sex;
    public String photo;
    public String authunionid;
}
