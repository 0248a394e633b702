package com.ixleno.pptduck.manager.bean;

/** A ban record of a user. */
public class BanInfo {
}
