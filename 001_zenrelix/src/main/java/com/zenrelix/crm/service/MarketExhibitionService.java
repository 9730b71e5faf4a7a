/*
 * This exhibition service adds paged listing, form-based create and update, per-state counting and
 * QR code generation to the inherited MyBatis-Plus CRUD.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.MarketExhibitionEntity;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionCrUeForm;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionPagination;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionUpForm;
import com.zenrelix.crm.model.marketExhibition.QrCodeDto;

import java.util.List;
import java.util.Map;

public interface MarketExhibitionService extends IService<MarketExhibitionEntity> {
    List<MarketExhibitionEntity> getList(MarketExhibitionPagination pagination);

    List<MarketExhibitionEntity> getTypeList(MarketExhibitionPagination pagination, String type);

    MarketExhibitionEntity getInfo(String id);

    /**
     * Takes the loaded entity rather than an id, so the caller needs it in hand, for example from
     * getInfo.
     */
    void delete(MarketExhibitionEntity entity);

    /**
     * Create takes a combined create/update form, while update takes a separate update form, so
     * the two are not interchangeable.
     */
    void create(MarketExhibitionCrUeForm form);

    void update(String id, MarketExhibitionUpForm form);

    /**
     * Each result row is a generic key-to-value map, so callers must know which keys the
     * implementation puts in it.
     */
    List<Map<String, Object>> countByState(MarketExhibitionPagination pagination);

    /**
     * 获取参加的展会
     *
     * @param companyId 组织id
     * @return
     */
    MarketExhibitionEntity getByCompanyId(String companyId);

    /**
     * 获取状态的展会
     *
     * @param state 1-正常 2-失效
     * @param form  展会信息
     */
    void getByState(String state, MarketExhibitionUpForm form);

    /**
     * 通过展会id生成二维码
     *
     * @param dto
     * @return
     */
    String generateQrCode(QrCodeDto dto) throws Exception;

}
