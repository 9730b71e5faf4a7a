/*
 * Starts seven services on fixed ports, then prints one line.
 */
package com.zenrelix.stubs;

/*
 * 一次启动全部替身，各用 application.yml 里配置的端口：
 * 财务系统 30011、企业微信 30012、节假日 18091、地图 18093、微信小程序 18094、授权码 18095、合同文件识别 18096。
 */

import java.io.IOException;

public class Stubs {

    public static void main(String[] args) throws IOException {
        new EcsStub().start(30011);
        new WechatStub("zenrelix", "zenrelix").start(30012);
        new HolidayStub().start(18091);
        new GeocoderStub().start(18093);
        new WeixinStub("zenrelix", "zenrelix").start(18094);
        new LicenceStub().start(18095);
        new ContractFileStub("zenrelix").start(18096);
        System.out.println("stand-ins started");
    }
}
