/*
 * Service contract for project plan records (RkReportingProductPriceEntity), extending
 * MyBatis-Plus IService. It offers two pairs of write methods that take the same forms:
 * create/update and insertInfo/editInfo. It reads a plan into RkReportingProductPriceInfoVO in
 * three ways: initInfo and queryInfo by plan id, and detailByReporting by reporting id. Plan items
 * are handled by RkReportingProductPriceItemService, which works on a price id.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceCrForm;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceInfoVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPricePagination;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceUpForm;

import java.util.List;

/**
 * 项目方案表
 *
 */
public interface RkReportingProductPriceService extends IService<RkReportingProductPriceEntity> {

    List<RkReportingProductPriceEntity> getList(RkReportingProductPricePagination pagination);

    List<RkReportingProductPriceEntity> getTypeList(RkReportingProductPricePagination pagination,String type);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkReportingProductPriceEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(RkReportingProductPriceEntity entity);

    /**
     * create and update take the same form types as insertInfo and editInfo below. Of the four,
     * only editInfo declares DataException, and initInfo also declares it.
     */
    void create(RkReportingProductPriceCrForm crForm);

    void update(String id,RkReportingProductPriceUpForm upForm);

    /**
     * 新建
     *
     * @param crForm 实体对象
     *
     */
    void insertInfo(RkReportingProductPriceCrForm crForm);

    /**
     * 更新
     *
     * @param id 主键
     * @param upForm 实体对象
     *
     */
    void editInfo(String id,RkReportingProductPriceUpForm upForm) throws DataException;

    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkReportingProductPriceInfoVO initInfo(String id) throws DataException;

    /**
     * 消息通知
     *
     * @param priceInfo 实体对象
     *
     */
    void messageNotice(RkReportingProductPriceEntity priceInfo);

    /**
     * 信息
     *
     * @param reportingId 主键
     *
     */
    RkReportingProductPriceInfoVO detailByReporting(String reportingId);

    /**
     * Returns the plan entities for a reporting id as a list, whereas detailByReporting returns
     * one view object for the same kind of id.
     */
    List<RkReportingProductPriceEntity> getListByReportingId(String reportingId);

    /**
     * 信息
     *
     * @param id 主键
     *
     */
    RkReportingProductPriceInfoVO queryInfo(String id);
}
