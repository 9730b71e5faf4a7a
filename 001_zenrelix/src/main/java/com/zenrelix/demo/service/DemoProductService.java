package com.zenrelix.demo.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.demo.entity.DemoProductEntity;
import com.zenrelix.demo.model.demoproduct.DemoProductCrForm;
import com.zenrelix.demo.model.demoproduct.DemoProductPagination;
import com.zenrelix.demo.model.demoproduct.DemoProductUpForm;

import java.util.List;

/**
 * Plain CRUD comes from IService. In the implementation, getTypeList pages only when its second
 * argument is "0" and otherwise returns every match. getProductByCode expects product codes to be
 * unique, because it reads with getOne.
 */
public interface DemoProductService extends IService<DemoProductEntity> {

    /**
     * 列表
     *
     * @param productPagination 条件
     */
    List<DemoProductEntity> getList(DemoProductPagination productPagination);

    /**
     * 列表
     *
     * @param productPagination 条件
     */
    List<DemoProductEntity> getTypeList(DemoProductPagination productPagination, String statusTpye);

    /**
     * 信息
     *
     * @param id 主键
     */
    DemoProductEntity getInfo(String id);

    /**
     * 根据编码获取信息
     *
     * @param productCode 产品编码
     */
    DemoProductEntity getProductByCode(String productCode);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(DemoProductEntity entity);

    /**
     * 创建
     */
    void create(DemoProductCrForm productCrForm);

    /**
     * 更新
     *
     * @param id 主键
     */
    void update(String id, DemoProductUpForm productUpForm);

}
