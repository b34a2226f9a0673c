/*
 * Turns raw values and stored records into the request and record beans used for test-drive
 * feedback sync, slot lookup, booking, rescheduling, cancellation, notifications, pricing, enquiry
 * lookup and financier details. Every method builds a fresh bean, copies its arguments or the
 * source bean's values into it, and returns it without sending anything. The two feedback methods
 * are near inverses between the database bean and the server bean, though the enquiry id fields
 * are paired differently in each direction. The class holds no fields, so calls can come in any
 * order.
 */
package ma.mahindra.pocketworldmix.beans.mapperbeans;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.enquiryPop.GetEnquiryDetailsRequest;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TestDriveServerBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceRequest;
import ma.mahindra.pocketworldmix.tdbeans.AddUserRequest;
import ma.mahindra.pocketworldmix.tdbeans.CancelTDRequest;
import ma.mahindra.pocketworldmix.tdbeans.Customer;
import ma.mahindra.pocketworldmix.tdbeans.NotificationRequest;
import ma.mahindra.pocketworldmix.tdbeans.NotificationUpdateRequest;
import ma.mahindra.pocketworldmix.tdbeans.RescheduleTDRequest;
import ma.mahindra.pocketworldmix.tdbeans.SelectedDateTime;
import ma.mahindra.pocketworldmix.tdbeans.SelectedDealer;
import ma.mahindra.pocketworldmix.tdbeans.SelectedModel;
import ma.mahindra.pocketworldmix.tdbeans.SlotRequestBean;
import ma.mahindra.pocketworldmix.tdbeans.TDBookRequestBean;

/**
 * Stateless, so one instance can be shared or a new one made per call with the same results.
 */
public class TestDriveMapper {

    public TestDriveMapper() {
    }

    /**
     * Builds the upload form of a stored feedback record, and the record's attribute list must be
     * non-null. The server enquiry id is taken from the record's serverEnqNo rather than its local
     * enquiryid.
     */
    public TestDriveServerBean setDBDataToServer(TestDriveDBBean testDriveDBBean) {

        TestDriveServerBean testDriveServerBean = new TestDriveServerBean();
        testDriveServerBean.setImeino(testDriveDBBean.getImeino());
        // The feedback id and record count are turned into strings with String.valueOf to suit the
        // server bean's setters.
        testDriveServerBean.setTestdrivefeedbackid(String.valueOf(testDriveDBBean.getTestdrivefeedbackid()));
        testDriveServerBean.setTestdrivedate(testDriveDBBean.getTestdrivedate());
        testDriveServerBean.setEnquiryid(testDriveDBBean.getServerEnqNo());
        testDriveServerBean.setRoute(testDriveDBBean.getRoute());
        testDriveServerBean.setReleaseno(testDriveDBBean.getReleaseno());
        testDriveServerBean.setOverallRating(testDriveDBBean.getOverallRating());
        testDriveServerBean.setNoOfRecords(String.valueOf(testDriveDBBean.getNoOfRecords()));
        testDriveServerBean.setExpTDgiven(testDriveDBBean.getExpTDgiven());
        testDriveServerBean.setKindOfTDgiven(testDriveDBBean.getKindOfTDgiven());
        // Each attribute is rebuilt with a number taken from its position plus one, and only its
        // reply is kept. For three stored attributes the numbers are 1, 2 and 3, whatever they
        // held before.
        ArrayList<FeedbackAttributeDetailsBean> temp = new ArrayList<FeedbackAttributeDetailsBean>();
        for (int i = 0; i < testDriveDBBean.getAttributeDetails().size(); i++) {
            int s = i + 1;
            FeedbackAttributeDetailsBean feedbackAttributeDetailsBean = new FeedbackAttributeDetailsBean(
                    s, testDriveDBBean.getAttributeDetails().get(i).getAttributeReply());
            temp.add(feedbackAttributeDetailsBean);
        }
        testDriveServerBean.setAttributeDetails(temp);
        return testDriveServerBean;
    }

    /**
     * Builds a database record from a downloaded feedback record, and the server bean's attribute
     * list must be non-null. The local enquiry id is the caller's argument, and the server's own
     * enquiry id goes into serverEnqNo, which reverses the pairing in setDBDataToServer.
     */
    public TestDriveDBBean setServerToDB(TestDriveServerBean testDriveServerBean, String enquiryid) {

        TestDriveDBBean testDriveDBBean = new TestDriveDBBean();

        testDriveDBBean.setImeino(testDriveServerBean.getImeino());
        testDriveDBBean.setEnquiryid(enquiryid);
        testDriveDBBean.setTestdrivefeedbackid(String.valueOf(testDriveServerBean.getTestdrivefeedbackid()));
        testDriveDBBean.setTestdrivedate(testDriveServerBean.getTestdrivedate());
        testDriveDBBean.setServerEnqNo(testDriveServerBean.getEnquiryid());
        testDriveDBBean.setRoute(testDriveServerBean.getRoute());
        testDriveDBBean.setReleaseno(testDriveServerBean.getReleaseno());
        testDriveDBBean.setOverallRating(testDriveServerBean.getOverallRating());
        // The record count is derived from the attribute list size, not read from the server's
        // count field. Five attributes give 5.
        testDriveDBBean.setNoOfRecords(testDriveServerBean.getAttributeDetails().size());
        testDriveDBBean.setAttributeDetails(testDriveServerBean.getAttributeDetails());
        // The server bean exposes these two values under different getter names than the database
        // bean.
        testDriveDBBean.setExpTDgiven(testDriveServerBean.getExpTestDriveGiven());
        testDriveDBBean.setKindOfTDgiven(testDriveServerBean.getTestDriveGivenType());
        // Records built here are marked with sync status "Y" because their data came from the
        // server.
        testDriveDBBean.setSyncStatus("Y");
        return testDriveDBBean;
    }

    /**
     * Packs model, dealer and vehicle number into a slot request with no checks or defaults.
     */
    public SlotRequestBean setSlotData(String modelcode, String dealercode, String vehicleNo) {

        SlotRequestBean slotRequestBean = new SlotRequestBean();

        slotRequestBean.setModelCode(modelcode);
        slotRequestBean.setDealerCode(dealercode);
        slotRequestBean.setVehicleNumber(vehicleNo);
        return slotRequestBean;
    }

    /**
     * Builds a booking request from nested model, dealer, date-time and customer beans. This
     * overload also carries MilID, and it sets neither a modification source, a booking code nor a
     * reschedule flag.
     */
    public TDBookRequestBean setBookingData(String modelCode, String dealerCode, String bookingDate, String startTime, String endTime, String enqcode, String vehcelNo, String fname, String lname, String feamail, String dob, String mobile, String email, String gender, String pincode, String location, String ConsultantsName, String ConsultantsContact, String MilID, String UserID) {

        TDBookRequestBean testDriveBookingRequest = new TDBookRequestBean();
        SelectedModel selectedModel = new SelectedModel();
        selectedModel.setDMSModelCode(modelCode);
        SelectedDealer selectedDealer = new SelectedDealer();
        selectedDealer.setDMSDealerCode(dealerCode);
        SelectedDateTime selectedDateTime = new SelectedDateTime();
        selectedDateTime.setBookingDate(bookingDate);
        selectedDateTime.setStartTime(startTime);
        selectedDateTime.setEndTime(endTime);
        selectedDateTime.setEnquiryCode(enqcode);
        selectedDateTime.setVehicleNumber(vehcelNo);
        selectedDateTime.setLocationType(location);
        Customer customer = new Customer();
        customer.setFirstName(fname);
        customer.setLastName(lname);
        // The feamail argument is what gets stored as the customer's address. The email field
        // comes from the separate email argument.
        customer.setAddress(feamail);
        customer.setDOB(dob);
        customer.setContact(mobile);
        customer.setEmail(email);
        customer.setGender(gender);
        customer.setPin(pincode);


        // The nested beans are attached only after they are fully filled.
        testDriveBookingRequest.setSelectedModel(selectedModel);
        testDriveBookingRequest.setSelectedDealer(selectedDealer);
        testDriveBookingRequest.setSelectedDateTime(selectedDateTime);
        testDriveBookingRequest.setCustomer(customer);
        testDriveBookingRequest.setConsultantsName(ConsultantsName);
        testDriveBookingRequest.setConsultantsContact(ConsultantsContact);
        testDriveBookingRequest.setMilID(MilID);
        testDriveBookingRequest.setUserID(UserID);
        return testDriveBookingRequest;
    }


    /**
     * Booking overload for new bookings and edits that also takes a modification source, booking
     * code and quick-enquiry flag. It sets the reschedule flag and which consultant fields are
     * filled from the modification source. MilID is not taken here, and UserID serves as both the
     * user id and the consultant's mile id.
     */
    public TDBookRequestBean setBookingData(String modelCode, String dealerCode, String bookingDate, String startTime, String endTime, String enqcode, String vehcelNo, String fname, String lname, String feamail, String dob, String mobile, String email, String gender, String pincode, String location, String ConsultantsName, String ConsultantsContact, String ModificationSource, String BookingCode, boolean isQuickEnquiry, String UserID) {

        TDBookRequestBean testDriveBookingRequest = new TDBookRequestBean();
        // The modification source is set on the top-level request and again on the date-time bean,
        // and the booking code is set on both as well.
        testDriveBookingRequest.setModificationSource(ModificationSource);
        SelectedModel selectedModel = new SelectedModel();
        selectedModel.setDMSModelCode(modelCode);
        SelectedDealer selectedDealer = new SelectedDealer();
        selectedDealer.setDMSDealerCode(dealerCode);
        SelectedDateTime selectedDateTime = new SelectedDateTime();
        selectedDateTime.setBookingDate(bookingDate);
        selectedDateTime.setStartTime(startTime);
        selectedDateTime.setEndTime(endTime);
        selectedDateTime.setEnquiryCode(enqcode);
        selectedDateTime.setVehicleNumber(vehcelNo);
        selectedDateTime.setLocationType(location);
        selectedDateTime.setQuickEnquiry(isQuickEnquiry);
        selectedDateTime.setBookingCode(BookingCode);
        selectedDateTime.setModificationSource(ModificationSource);
        Customer customer = new Customer();
        customer.setFirstName(fname);
        customer.setLastName(lname);
        customer.setAddress(feamail);
        customer.setDOB(dob);
        customer.setContact(mobile);
        customer.setEmail(email);
        customer.setGender(gender);
        customer.setPin(pincode);


        testDriveBookingRequest.setSelectedModel(selectedModel);
        testDriveBookingRequest.setSelectedDealer(selectedDealer);
        testDriveBookingRequest.setCustomer(customer);
        testDriveBookingRequest.setConsultantsName(ConsultantsName);
        testDriveBookingRequest.setConsultantsContact(ConsultantsContact);
        testDriveBookingRequest.setBookingCode(BookingCode);
        testDriveBookingRequest.setUserID(UserID);
        // A case-insensitive match on "SGN:R" marks the request as a reschedule and fills the
        // rescheduled-by fields. Any other value, null included, marks it as a first booking and
        // fills the scheduled-by fields. The null check comes first so that equalsIgnoreCase is
        // never called on null.
        if (ModificationSource != null && ModificationSource.equalsIgnoreCase("SGN:R")) {
            testDriveBookingRequest.setIsReschedule(true);
            selectedDateTime.setReScheduledBySCMileID(UserID);
            selectedDateTime.setReScheduledBySCName(ConsultantsName);
            // Both branches attach the date-time bean only after its consultant fields are set.
            testDriveBookingRequest.setSelectedDateTime(selectedDateTime);
        } else {
            testDriveBookingRequest.setIsReschedule(false);
            selectedDateTime.setScheduleBySCMileID(UserID);
            selectedDateTime.setScheduleBySCName(ConsultantsName);
            testDriveBookingRequest.setSelectedDateTime(selectedDateTime);
        }

        return testDriveBookingRequest;
    }


    /**
     * Packs user id, FCM id, display name and app version into a user-registration request.
     */
    public AddUserRequest addUser(String userId, String fcmID, String name, String appVersionNo) {

        AddUserRequest addUserRequest = new AddUserRequest();

        addUserRequest.setUserID(userId);
        addUserRequest.setFcmID(fcmID);
        addUserRequest.setUserName(name);
        addUserRequest.setVersion(appVersionNo);
        return addUserRequest;
    }

    /**
     * Identifies one notification by its integer id for an update, along with the user and FCM id.
     */
    public NotificationUpdateRequest UpdateNotificationRequest(String userId, String fcmID, int id) {

        NotificationUpdateRequest notificationUpdateRequest = new NotificationUpdateRequest();

        notificationUpdateRequest.setUserID(userId);
        notificationUpdateRequest.setFcmID(fcmID);
        notificationUpdateRequest.setNotificationID(id);
        return notificationUpdateRequest;
    }

    /**
     * Notification list request; skipID and notificationCount are copied into the skip and
     * take-count fields as given, and the category and notification ids stay strings.
     */
    public NotificationRequest GetNotificationRequest(String userId, String fcmID, int skipID, int notificationCount, String categoryID, String notificationID) {

        NotificationRequest notificationRequest = new NotificationRequest();

        notificationRequest.setUserID(userId);
        notificationRequest.setFcmID(fcmID);
        notificationRequest.setSkipID(skipID);
        notificationRequest.setTakeCount(notificationCount);
        notificationRequest.setCategoryID(categoryID);
        notificationRequest.setNotificationID(notificationID);
        return notificationRequest;
    }

    /**
     * Uses the same request type as GetNotificationRequest but sets only user and FCM id, leaving
     * paging, category and notification fields at their defaults.
     */
    public NotificationRequest GetNotificationCountRequest(String userId, String fcmID) {

        NotificationRequest notificationRequest = new NotificationRequest();

        notificationRequest.setUserID(userId);
        notificationRequest.setFcmID(fcmID);
        return notificationRequest;
    }

    /**
     * Builds a reschedule request. Unlike the second setBookingData overload, the reschedule flag
     * comes from the caller's IsReschedule argument and is not derived from a modification source.
     */
    public RescheduleTDRequest setRescheduleRequest
            (String ModelCode, String DealerCode, String BookingDate, String FromTime, String ToTime,
             String EnquiryCode, String VehicleNumber, String BookingCode, String FirstName, String LastName,
             String State, String Contact, String Email, String ConsultantsName, String ConsultantsContact,
             String MilID, String UserID, String BookersRole, boolean IsReschedule, String locationType) {

        RescheduleTDRequest requestBean = new RescheduleTDRequest();

        SelectedModel selectedModel = new SelectedModel();
        selectedModel.setDMSModelCode(ModelCode);

        SelectedDealer selectedDealer = new SelectedDealer();
        selectedDealer.setDMSDealerCode(DealerCode);

        SelectedDateTime selectedDateTime = new SelectedDateTime();
        selectedDateTime.setBookingDate(BookingDate);
        selectedDateTime.setStartTime(FromTime);
        selectedDateTime.setEndTime(ToTime);
        selectedDateTime.setEnquiryCode(EnquiryCode);
        selectedDateTime.setVehicleNumber(VehicleNumber);
        selectedDateTime.setBookingCode(BookingCode);
        selectedDateTime.setLocationType(locationType);

        Customer customer = new Customer();
        customer.setFirstName(FirstName);
        customer.setLastName(LastName);
        // The State argument is stored as the customer's address. DOB, gender and pin are not set
        // on this customer.
        customer.setAddress(State);
        customer.setContact(Contact);
        customer.setEmail(Email);

        requestBean.setSelectedModel(selectedModel);
        requestBean.setSelectedDealer(selectedDealer);
        requestBean.setBookersRole(BookersRole);
        requestBean.setSelectedDateTime(selectedDateTime);
        requestBean.setCustomer(customer);
        requestBean.setIsRechedule(IsReschedule);
        requestBean.setConsultantsName(ConsultantsName);
        requestBean.setConsultantsContact(ConsultantsContact);
        // MilID goes into the request's mile id, and UserID goes in separately.
        requestBean.setMileID(MilID);
        requestBean.setUserID(UserID);

        return requestBean;
    }

    /**
     * Copies booking code, reason id and text, canceller, modification source, fetch time and the
     * cancelling consultant's mile id and name into a cancel request, each as given.
     */
    public CancelTDRequest setCancelTDRequest
            (String bookingcode, String reasonid, String cancelledby, String ModificationSource,
             String Reason, String FetchDateTime, String cancelledBySCMileID, String cancelledBySCName) {

        CancelTDRequest request = new CancelTDRequest();
        request.setBookingCode(bookingcode);
        request.setReasonID(reasonid);
        request.setCancelledBy(cancelledby);
        request.setModificationSource(ModificationSource);
        request.setReason(Reason);
        request.setFetchDateTime(FetchDateTime);
        request.setCancelledBySCMileID(cancelledBySCMileID);
        request.setCancelledBySCName(cancelledBySCName);
        return request;
    }

    /**
     * Packs location, model, parent code, price type and sale type into a vehicle scheme price
     * request.
     */
    public GetVehicleSchemePriceRequest setPriceDetailsRequest
            (String locationCode, String ModelCode, String parentCode, String priceType, String saleType) {

        GetVehicleSchemePriceRequest request = new GetVehicleSchemePriceRequest();
        request.setLocationcode(locationCode);
        request.setModelcode(ModelCode);
        request.setParentcode(parentCode);
        request.setPricetype(priceType);
        request.setSaletype(saleType);
        return request;
    }

    /**
     * Builds an enquiry lookup request holding the customer mobile number, model group and
     * segment.
     */
    public GetEnquiryDetailsRequest setEnquiryDetails(String customerMobileNo, String segment,String modelgroup,String leadsource,String leadstatus) {
        GetEnquiryDetailsRequest request = new GetEnquiryDetailsRequest();
        request.setCustomerMobileNo(customerMobileNo);
        request.setModelgroup(modelgroup);
        request.setSegment(segment);
        return request;
    }

    /**
     * Copies enquiry, parent group, location, FI status and date, financier code, down payment and
     * finance amount into a financier bean, all kept as strings.
     */
    public FinancierBean setFinancierRequest(String enquiryID, String parentgroup, String locationcd, String fidonedate, String fidone, String financercode, String downpayment, String financeamount) {
        FinancierBean bean = new FinancierBean();
        bean.setEnquiryID(enquiryID);
        bean.setParentgroup(parentgroup);
        bean.setLocationcd(locationcd);
        bean.setFIdonedate(fidonedate);
        bean.setFIDone(fidone);
        bean.setFinancierCode(financercode);
        bean.setDownpayment(downpayment);
        bean.setFinanceamount(financeamount);

        return bean;
    }
}
