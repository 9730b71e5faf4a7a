/*
 * Paged query for follow-up contacts on the shared Pagination base. Every filter, from followId
 * and customerId to birthday and publicMark, is an optional String, so birthday arrives as text.
 */
package com.zenrelix.visit.model.visitfollowupcontacts;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class VisitFollowUpContactsPagination extends Pagination {
    private String menuId;

    private String followId;

    private String customerId;

    private String phone;

    private String name;

    private String post;

    private String department;

    private String classification;

    private String gender;

    private String birthday;

    private String description;

    private String publicMark;
}
