/*
 * Declares the customer service contract on top of MyBatis-Plus IService, which provides generic
 * CRUD for CrmCustomerEntity next to the custom methods here. The methods cover paged and export
 * listing and lookups by name, code, region, address, grade or trajectory. They also cover
 * lifecycle operations, an import path made of importPreview and importData (both fed
 * CustomerExportVO rows), and alias and coordinate maintenance. updateEnableMarkById takes a
 * workflow FlowModel, tying a customer status change to the workflow engine's model.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerPagination;
import com.zenrelix.crm.model.crmcustomer.CustomerExportVO;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface CrmCustomerService extends IService<CrmCustomerEntity> {

    List<CrmCustomerEntity> getList(CrmCustomerPagination pagination);

    /**
     * Takes the same pagination object as getList and returns the same entity type, so callers can
     * switch between the two without changing their inputs.
     */
    List<CrmCustomerEntity> getListBySql(CrmCustomerPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerEntity> getTypeList(CrmCustomerPagination pagination, String type);

    /**
     * Returns a list, so several customers may match one name, whereas getInfoByFullName below
     * returns a single entity.
     */
    List<CrmCustomerEntity> getInfoByCustomerName(String customerName);

    CrmCustomerEntity getInfo(String id);

    /**
     * 客户信息判断关联数据（联系人、商机）
     *
     * @param id
     * @return
     */
    boolean judgeCorrelativeData(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerEntity entity);

    /**
     * Takes no argument and returns a boolean, so its scope is decided by the implementation;
     * updateLongLatQuery, by contrast, is narrowed by an account id.
     */
    boolean updateAliasQuery();

    void updateLongLatQuery(String accountId);

    /**
     * Contacts for a customer id; CrmCustomerVerifyService declares the same signature.
     */
    List<CrmCustomerContactsEntity> getContactByCustomeId(String id);

    /**
     * The FlowModel parameter ties this enabled-mark change to the workflow engine;
     * CrmCustomerVerifyService declares the same method shape.
     */
    boolean updateEnableMarkById(String id, Integer enabledMark, FlowModel flowModel);

    CrmCustomerEntity getInfoByFullName(String fullName);

    List<CrmCustomerEntity> getInfoByCode(String enCode);

    /**
     * Despite the parameter name enCode, this returns a List of String values rather than
     * entities.
     */
    List<String> getInfoByName(String enCode);

    /**
     * 判断相同的标记是否已存在
     * @param enCode
     * @return
     */
    String judgeUnique(String enCode);

    /**
     * Returns a Map keyed by String, so the preview is a set of named entries whose keys the
     * implementation sets; importData takes the same row list and returns entities.
     */
    Map<String, Object> importPreview(List<CustomerExportVO> dataList);

    List<CrmCustomerEntity> importData(List<CustomerExportVO> dataList);

    /**
     * 生成表上的客户编号
     * @param customerId
     * @return
     */
    String generateSystemCode(String customerId);

    long getCustomerOppoTotal(String customerId);

    /**
     * Receives the address as a list of parts and returns a single String.
     */
    String handleAddress(List<String> address);

    /**
     * 根据等级和创建日期查询客户
     * @param grade
     * @param createDate
     * @return
     */
    List<CrmCustomerEntity> getListByGradeAndCreateDate(String grade, List<Date> createDate);

    boolean updateReject(String customerId);

    /**
     * All five location arguments are positional Strings in the order company, province, city,
     * district, street, so a swapped argument still compiles.
     */
    List<CrmCustomerEntity> getListByCompanyAndProvAndCity(String companyId, String provinceId, String cityId,String districtId,String streetId);

    /**
     * Each inner list has the List<String> address shape taken by handleAddress, so one call can
     * ask for several addresses.
     */
    List<CrmCustomerEntity> getListByCustomerAddress(List<List<String>> addressList);

    List<CrmCustomerEntity> getListByRegion(String region);

    /**
     * Takes and returns nothing, so its input and effects are decided entirely inside the
     * implementation.
     */
    void CoordinateTransform();

    List<CrmCustomerEntity> getCompanyCustomer();

    /**
     * Years, months, days and beforeDays all arrive as Strings, so any numeric parsing happens in
     * the implementation.
     */
    List<CrmCustomerEntity> getListBylngAndLatTrajectory(String userId, String years, String months, String days, String beforeDays);
}
