/*
 * Service contract for version messages on top of MyBatis-Plus IService. It covers filtered and
 * paged listing, lookup by id, create and edit, hard and soft delete, and sending a message to
 * users.
 */
package com.zenrelix.mc.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.mc.entity.McVersionMsgEntity;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgCrForm;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgInfoVO;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgPagination;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgUpForm;

import java.util.List;

public interface McVersionMsgService extends IService<McVersionMsgEntity> {

    List<McVersionMsgEntity> getList(McVersionMsgPagination mcVersionMsgPagination);

    /**
     * In the implementation, dataType "0" returns one page and any other value returns every
     * matching row.
     */
    List<McVersionMsgEntity> getTypeList(McVersionMsgPagination mcVersionMsgPagination, String dataType);

    McVersionMsgEntity getInfo(String id);

    /**
     * delete removes the row, while removeInfo only flags it as deleted and keeps it.
     */
    void delete(McVersionMsgEntity entity);

    void insertInfo(McVersionMsgCrForm mcVersionMsgCrForm);

    void editInfo(McVersionMsgUpForm mcVersionMsgUpForm);

    void removeInfo(McVersionMsgEntity entity);

    McVersionMsgInfoVO queryInfo(String id);

    McVersionMsgInfoVO detailInfo(String id);

    void send(McVersionMsgEntity entity);
}
