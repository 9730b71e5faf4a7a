package com.zenrelix.visit.model.visitcustomer;

import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import java.util.List;
import lombok.Data;

@Data
public class VisitCustomerUpForm {

    private String name;

    private List<CrmCustomerContactsCrForm> visitcontactList;
}
