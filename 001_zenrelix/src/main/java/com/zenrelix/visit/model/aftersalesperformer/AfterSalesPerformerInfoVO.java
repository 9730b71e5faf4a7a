package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesPerformerInfoVO {

    private List<AfterSalesPerformerDetailEntity> performerList;

    private String attachment;

    private String creatorUserId;
}
