package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.model.crmproductrelation.CrmProducRelationGroupByCompanyVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationPagination;

import java.util.List;
import java.util.Map;

/**
 * Product relation rows. Because this extends the MyBatis-Plus IService, generic CRUD such as
 * save, getById and removeById is inherited next to the delete, create and update declared here.
 * Choose deliberately, since the declared ones may add logic the inherited ones do not. The two
 * countByCustomerId overloads differ only in arity: passing a product id narrows the count to that
 * product.
 */
public interface CrmProductRelationService extends IService<CrmProductRelationEntity> {
    /**
     * 列表
     *
     * @param crmProductRelationPagination 请求参数
     * @return
     */
    List<CrmProductRelationEntity> getList(CrmProductRelationPagination crmProductRelationPagination);

    /**
     * 列表
     *
     * @param crmProductRelationPagination 请求参数
     * @param type                         1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmProductRelationEntity> getTypeList(CrmProductRelationPagination crmProductRelationPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmProductRelationEntity getInfo(String id);

    /**
     * 商品id获取产品编号
     */
    CrmProductRelationEntity getInfoByProductId(String id, String customerId);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmProductRelationEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmProductRelationEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmProductRelationEntity entity);

    /**
     * 根据合同id删除
     */
    void deleteByContractId(String id);

    /**
     * 获取产品名称类型
     *
     * @param productId 产品id
     * @return
     */
    CrmProductEntity getCrmProduct(String productId);

    /**
     * 获取客户名称类型
     *
     * @param customerId 客户id
     * @return
     */
    CrmCustomerEntity getCrmCustomer(String customerId);

    /**
     * 通过公司返回那些客户
     *
     * @param companyId 公司id
     * @return
     */
    List<Map> getCustomerIdByCompanyId(String companyId);

    /**
     * 获取该客户是否下单
     *
     * @param customerId
     * @return
     */
    long countByCustomerId(String customerId);

    /**
     * 统计客户与该产品的关联数量
     *
     * @param customerId
     * @param productId
     * @return
     */
    long countByCustomerId(String customerId, String productId);

    /**
     * Takes only a customer id. The method below also narrows the result by a list of product ids.
     */
    List<CrmProductRelationEntity> getListByCustomerId(String customerId);

    /**
     * 通过客户id查询
     *
     * @param customerId 客户id
     * @return
     */
    List<CrmProductRelationEntity> getListByCustomerIdAndProductList(String customerId, List<String> productIds);

    /**
     * 客户合同取产品名称
     *
     * @param crmProductRelationPagination 分页查询
     * @return
     */
    List<CrmProducRelationGroupByCompanyVO> getListGroupByCompany(CrmProductRelationPagination crmProductRelationPagination);
}
