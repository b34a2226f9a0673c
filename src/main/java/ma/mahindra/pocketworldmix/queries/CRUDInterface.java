/*
 * Constants that name database operations by string key, covering basic insert, bulk insert,
 * update, read and delete, plus reads and inserts for enquiries, follow-ups, drafts, insurance and
 * finance lists, dashboard details, test drives and OTF details. Fields in an interface are
 * implicitly public static final, so callers can refer to them, for example as CRUDInterface.READ,
 * without implementing it.
 */
package ma.mahindra.pocketworldmix.queries;

public interface CRUDInterface {

    String INSERT = "insert";

    String BULK_INSERT = "bulk_insert";

    String UPDATE = "update";

    String READ = "read";

    String DELETE = "delete";

    String READ_SERVER_FOLLOW_UP = "read_server_follow_up";

    String READ_SERVER_OTF_FOLLOW_UP = "read_server_follow_up";

    String READ_SERVER_TEST_DRIVE = "read_server_follow_up";

    String READ_ALL_ENQUIRY = "read_all_enquiry";

    String TOTAL_ENQUIRY = "total_enquiry";

    String INSERT_ALL_ENQUIRIES = "insert_all_enquiries";

    String READ_ALL_FOLLOW_UP = "read_all_follow_up";

    String READ_FOLLOW_UP_DETAILS = "read_follow_up_details";

    String READ_ALL_DRAFT = "read_all_draft";

    String READ_INSURANCE_LIST = "read_insurance_list";

    String READ_FINANCE_LIST = "read_finance_list";

    String READ_DASHBOARD_DETAILS = "read_dashboard_details";

    String READ_COMMERCIAL_FOLLOW_UP = "read_commercial_follow_up";

    String READ_TD_DETAILS_FOLLOW_UP = "read_td_details_follow_up";

    String READ_ALL_OTF_DETAILS_LIST = "read_all_otf_details_list";

    String INSERT_ALL_OTF_DETAILS = "insert_all_otf_details";

    String READ_TD_FOR_ENQUIRYID = "read_td_for_enquiry_id";

    String READ_ALL_QUICK_ENQUIRIES = "read_all_quick_enquiries";

}
