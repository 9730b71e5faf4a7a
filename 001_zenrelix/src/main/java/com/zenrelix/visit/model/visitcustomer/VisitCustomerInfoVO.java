package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.visit.model.visitcontact.VisitContactModel;
import java.util.List;
import lombok.Data;

@Data
public class VisitCustomerInfoVO {

    private List<VisitContactModel> visitContactList;

    private String type;

    private String tag;

    private String alias;

    private String detail;

    private String provName;

    private String typeDesc;
}
