/*
 * Holds one String per text key of the language pack, filled by Gson through reflection: the class
 * declares no constructor, setter or other method that writes a field. The fields, and the getters
 * after them, follow ASCII order of their names, so digits and upper-case letters sort ahead of
 * lower-case ones. Each getter hands back its field unchanged, with no trimming, default or
 * formatting, and getAll is a second getter over textAll. Reading a new pack key needs both a
 * field and a getter here, the field spelled exactly as the key.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped "siteConfig" part of the language pack (MultiLanguageTextResp): the texts the native
 * pages show. Each JSON key is the getter's name without "get" (getTextConfirm reads "textConfirm").
 * A key the pack lacks reads as null; callers fall back to their own string resource.
 */
public class TextSiteConfigResp {

    /**
     * The keys without the text prefix come first only because c, i, s and "ta" sort ahead of
     * "te"; Gson still matches each to the JSON key with the field's exact name, just as it does
     * for the text... fields below.
     */
    private String conToolBookStore;
    private String conToolBusStation;
    private String conToolGasStation;
    private String conToolGym;
    private String conToolHospital;
    private String conToolMarket;
    private String conToolPark;
    private String conToolPoliceStation;
    /**
     * Last of the conTool... run; a new conTool key belongs inside this run at its sorted place,
     * above initHint, so the field list and the getter list keep the same order.
     */
    private String conToolServiceHall;
    /**
     * The key is "initHint" with a capital H; Gson compares names case-sensitively, so a pack
     * entry "inithint" would be skipped without error and this field would stay null.
     */
    private String initHint;
    /**
     * A JSON number or boolean given for this key still arrives as text through Gson's String
     * handling (true becomes "true"), but an object or array makes Gson throw and fails the parse
     * of the whole pack, not just this field.
     */
    private String skip;
    /**
     * The tab... keys share a prefix and so sit together; each is still a separate entry, and a
     * pack that omits one leaves only that field null while its neighbours fill normally.
     */
    private String tabEnterpriseRecruit;
    private String tabEstateRecommend;
    private String tabEstateRent;
    private String tabEstateResold;
    private String tabNewestResume;
    private String tabShortApply;
    private String tabShortRecruit;
    /**
     * Sorts ahead of textAbove because upper-case T (0x54) precedes lower-case b (0x62); insert
     * new fields by this code-point order rather than dictionary order so a key can be found by
     * scanning.
     */
    private String textATooLate;
    /**
     * textAbove and textBelow further down are separate keys; the class links no pair of fields,
     * so a pack that supplies only one of them leaves the other getter returning null.
     */
    private String textAbove;
    private String textAccessLocationPoint;
    private String textAccommodationTransportation;
    /**
     * A short key that several longer ones begin with; Gson matches whole names, so "textAd" never
     * receives the value of textAddDescription, textAddFriend or any other textAdd... key.
     */
    private String textAd;
    private String textAddDescription;
    private String textAddFriend;
    /**
     * textAddFriend, textAddFriendFailed and textAddFriendSuccess sort shortest first, because a
     * string that is a prefix of another sorts ahead of it.
     */
    private String textAddFriendFailed;
    private String textAddFriendSuccess;
    private String textAddIntentionPosition;
    /**
     * A separate key from textAddIntentionPosition just above, made of the same words in another
     * order; filling one in the pack does nothing for the other.
     */
    private String textAddPositionIntention;
    /**
     * Wording about shipping addresses also appears under textPleaseEnterShippingAddress,
     * textPleaseSelectShippingAddress and textSelectShippingAddress; each is its own key, and
     * nothing copies a value between them.
     */
    private String textAddShippingAddress;
    private String textAddTitle;
    /**
     * Sorts after textAddTitle and the other textAdd + capital keys because lower-case r follows
     * every capital letter.
     */
    private String textAddress;
    private String textAfterFinishFollowingConditionsYouCanRegisterRecruitmentCampaign;
    private String textAge;
    private String textAgree;
    /**
     * Distinct from textAgree one line up; filling textAgree does not fill this longer key, since
     * Gson matches complete names only.
     */
    private String textAgreePrivacyAndProtocol;
    private String textAirTicket;
    private String textAlbum;
    /**
     * Two getters, getAll and getTextAll, return this one field; the pack key is still "textAll",
     * because no field is named "all" to receive such a key.
     */
    private String textAll;
    private String textAllAvailablePositions;
    private String textAllChannel;
    private String textAllComments;
    /**
     * Follows textAllComments because a string sorts right after its own prefix; the two are
     * unrelated keys, and a number sent here arrives as its text, for example 12 as "12".
     */
    private String textAllCommentsCount;
    private String textAllContent;
    private String textAllCountOfReply;
    private String textAllCountOfSearchResults;
    private String textAllLeftMessage;
    private String textAllPics;
    /**
     * Similar wording sits under textTotalPositionCount and textCurrentAvailablePositionCount; the
     * class treats them as unrelated keys with separate getters.
     */
    private String textAllPositionCount;
    private String textAllRead;
    private String textAllReply;
    private String textAllSelect;
    private String textAlreadyChoose;
    /**
     * The digits are part of the key and nothing in this class reads them as numbers; it sorts
     * after textAlreadyChoose because m follows l.
     */
    private String textAm0To6;
    /**
     * Sorts after textAm0To6 because "6" follows "0"; like the other digit-bearing keys, its
     * digits are compared as characters, never as values.
     */
    private String textAm6To12;
    private String textAnnum;
    private String textApplyAddFriend;
    private String textApplyMsg;
    private String textApplyPosition;
    private String textArea;
    private String textAround;
    private String textArriveOnTime;
    private String textAskFriendsToScanCurrentPage;
    private String textAtLeastChooseOneExpectPosition;
    /**
     * textAtLeastChooseOneExpectPosition precedes textAtlas since capital L sorts before
     * lower-case l, even though the letters look alike.
     */
    private String textAtlas;
    private String textAvailableAmount;
    /**
     * Sits after textAvailableAmount because capital A precedes capital B; the similarly worded
     * textLackOfBalanceAvailableBalanceAmount is a separate key again.
     */
    private String textAvailableBalanceAmount;
    private String textAvailablePosition;
    private String textAvailablePositionCount;
    private String textAveragePrice;
    /**
     * Ends in upper-case EN; a pack key "textAveragePriceUnitEn" or any other casing would not
     * match, and this field would stay null.
     */
    private String textAveragePriceUnitEN;
    private String textBack;
    private String textBackCamera;
    private String textBaiduMap;
    private String textBargainKuangHuan;
    private String textBargainSuccessJustNow;
    private String textBasePrice;
    /**
     * textBasePrice sorts before textBasicRequirements because "Base" and "Basi" part at e versus
     * i.
     */
    private String textBasicRequirements;
    private String textBatchDelivery;
    /**
     * A longer key that merely starts with textBatchDelivery; Gson matches whole names, so the
     * shorter entry never fills this one.
     */
    private String textBatchDeliveryPosition;
    private String textBeauty;
    private String textBeingTuanCount;
    private String textBelow;
    /**
     * A long key is matched only in full; a pack entry differing by one letter is dropped by Gson
     * without error, and this field then stays null.
     */
    private String textBindPhoneNowThenUsePrivacyPhoneToCall;
    private String textBottomPriceRob;
    private String textBrand;
    private String textBrandBusiness;
    private String textBrandBusinessDistance;
    private String textBrandSelection;
    private String textBrowse;
    private String textBusinessHomepage;
    private String textButton;
    private String textBuySellRentRental;
    private String textBySales;
    /**
     * The textCall... keys are ordered by the capital after Call: A, F, I, P, with Phone before
     * Privacy because h comes before r.
     */
    private String textCallAfterVerifyPhoneNumber;
    private String textCallForAdviceNow;
    private String textCallImmediately;
    private String textCallPhone;
    /**
     * Separate from textCallAfterVerifyPhoneNumber four lines up, though both mention verifying a
     * phone; each needs its own pack entry.
     */
    private String textCallPrivacyNumberAfterVerifyPhoneToProtectYourPrivacy;
    private String textCameHere;
    private String textCanBargainTo;
    private String textCanModifyWorkingAddressHint;
    /**
     * textCancel follows textCanBargainTo and textCanModifyWorkingAddressHint since lower-case c
     * sorts after the capitals B and M.
     */
    private String textCancel;
    private String textCannotSelectPicInVideo;
    private String textCannotSelectVideoInPic;
    private String textCapture;
    private String textCaptureRetry;
    /**
     * textCaptureRetry and textCaptureVideoRetry are separate keys; the longer one sorts second
     * because capital R precedes capital V.
     */
    private String textCaptureVideoRetry;
    private String textCarNews;
    private String textCarRental;
    /**
     * textCarNews and textCarRental precede textCareerNews because their capitals N and R sort
     * before lower-case e.
     */
    private String textCareerNews;
    private String textCashOnDelivery;
    private String textCasualLook;
    private String textCategory;
    private String textCertificate;
    private String textCertificateBusiness;
    private String textChangeResume;
    /**
     * Ends in "Deliver", while textCreateMyResumeToDelivery and textResumeToPerfectToDelivery end
     * in "Delivery"; each key must keep its own ending in the pack.
     */
    private String textChangeResumeToDeliver;
    private String textCharge;
    private String textChat;
    private String textCheckCurrentCity;
    private String textCheckIn;
    private String textCheckPhoneOfRecruitGeneralLaborDesc;
    private String textCheckPhoneOfRecruitGeneralLaborTitle;
    private String textChiHeWanLe;
    private String textChiHuang;
    private String textChooseAWorkplaceIdentify;
    private String textChooseAddressHint;
    private String textChooseAlbumStyle;
    private String textChooseAtLeastOnePosition;
    private String textChooseCategoryHint;
    private String textChooseCityHint;
    private String textChooseFromPhoneAlbum;
    private String textChooseIndustryHint;
    private String textChooseVideo;
    private String textCity;
    /**
     * The key is spelled exactly textCityAtivity; a pack key written any other way is skipped and
     * this field stays null.
     */
    private String textCityAtivity;
    private String textCityBuy;
    private String textCityDelivery;
    private String textCityResold;
    private String textCitySent;
    private String textClassifiedInfo;
    private String textClassifiedInfoAds;
    /**
     * textClear, textClearAll and textClearTitle run shortest first; when a longer key is missing,
     * its getter returns null rather than the textClear value.
     */
    private String textClear;
    private String textClearAll;
    private String textClearTitle;
    private String textClickAndAddACustomLocation;
    private String textClickAndViewDetail;
    private String textClickListen;
    private String textClickLoginAndView;
    private String textClickPostComment;
    private String textClickRecord;
    private String textClickStart;
    private String textClickViewAndCall;
    /**
     * Note the capital N in "ANd"; the pack key must carry the same casing, and the capital A is
     * also why it sorts before textCollapseUp.
     */
    private String textCollapseANdViewMap;
    private String textCollapseUp;
    private String textCollect;
    /**
     * Differs from textHasCollect and textHasCancelCollect further down; each of these texts is
     * read from its own key.
     */
    private String textCollectSuccess;
    private String textComment;
    private String textCommentSuccess;
    /**
     * Follows textCommentSuccess as its longer extension, and precedes
     * textCommentSuccessWithPointsReward since capital T sorts before capital W.
     */
    private String textCommentSuccessToAudit;
    private String textCommentSuccessWithPointsReward;
    private String textCommodityCategory;
    private String textCommonCoupon;
    private String textCompany;
    private String textCompanyInfo;
    private String textCompanyPosition;
    /**
     * Has the text prefix, unlike the conTool... fields at the top of the class; for this class
     * they are unrelated keys with separate getters.
     */
    private String textConTool;
    private String textConcern;
    private String textConfirm;
    private String textConfirmDeleteLastVideoPart;
    private String textConfirmDelivery;
    private String textConfirmGiveUpToPay;
    /**
     * This key and textConfirmGiveUpToPayHintWithToTimeout below differ only at the end; both must
     * be present in the pack for both getters to return text.
     */
    private String textConfirmGiveUpToPayHintWithLeftTime;
    private String textConfirmGiveUpToPayHintWithToTimeout;
    private String textConfirmGiveUpToReward;
    private String textConfirmGiveUpToRewardHint;
    private String textConfirmNotFollow;
    private String textConfirmThenPay;
    private String textCongratulationsToYou;
    private String textConsume;
    private String textContactPerson;
    private String textContactPhone;
    private String textContactPrivatePhoneHint;
    private String textContactStyle;
    private String textContinueLive;
    private String textContinuePay;
    private String textContinuePlay;
    private String textContribute;
    private String textCopyLink;
    private String textCopySuccess;
    /**
     * Opens the textCount... run, which orders by the letter after Count: D here, then the CountOf
     * keys, then P, T and U.
     */
    private String textCountDownRetry;
    private String textCountOfAllCommodity;
    private String textCountOfHasPin;
    private String textCountOfHasSale;
    private String textCountOfInLive;
    private String textCountOfJia;
    private String textCountOfJianHasSale;
    private String textCountOfMallStoresInThisArea;
    private String textCountOfParticipateDiscuss;
    private String textCountOfPeopleHasFollowed;
    private String textCountOfPersonCollect;
    private String textCountOfPersonFollow;
    private String textCountOfPersonGetRed;
    private String textCountOfPersonSign;
    /**
     * One letter longer than textCountOfPersonSign above; Gson treats them as two keys, so the
     * pack needs both spellings to fill both fields.
     */
    private String textCountOfPersonSigned;
    private String textCountOfSelectedPosition;
    private String textCountOfTiao;
    private String textCountOfYongCheInfo;
    /**
     * Lower-case h in "Youhui", while textYouHui further down uses a capital H; each key must be
     * supplied in its own casing.
     */
    private String textCountOfYouhui;
    private String textCountPost;
    private String textCountToday;
    private String textCountUser;
    private String textCouponDesc;
    private String textCouponOnlyInShop;
    private String textCoupons;
    private String textCouponsBreadTheUniversal;
    private String textCreateMyResume;
    private String textCreateMyResumeDesc;
    private String textCreateMyResumeToDelivery;
    private String textCumulativeVisitor;
    private String textCurrentAccountIsEnterprise;
    private String textCurrentAvailablePositionCount;
    private String textCurrentLocCannotProvideService;
    private String textCurrentLocCity;
    private String textCurrentLocation;
    private String textCurrentPassword;
    private String textCurrentSelection;
    private String textCurrentlyOnline;
    private String textCustomerPhone;
    private String textCustomerServiceHelp;
    private String textCustomerServiceHelpDesc;
    private String textCutPrice;
    /**
     * textCutPrice and textCutPriceNow are both kept; a missing textCutPriceNow reads null, not
     * the shorter key's text.
     */
    private String textCutPriceNow;
    private String textDaoDian;
    private String textDating;
    private String textDatingAds;
    private String textDeal;
    private String textDealAmount;
    private String textDealOrderNumber;
    private String textDealTime;
    private String textDefaultResumeIsInAuditToWaitToTry;
    private String textDelegateDirectly;
    private String textDelete;
    private String textDelivery;
    private String textDeliveryDuration;
    private String textDeliveryPositionIntentionNotMatchHint;
    private String textDeliveryPrice;
    private String textDeliveryResume;
    private String textDeliveryStyle;
    private String textDeliverySuccess;
    private String textDetail;
    /**
     * Spelled textDetialDesc in the key; it sorts right after textDetail because "Detai" comes
     * before "Detia".
     */
    private String textDetialDesc;
    private String textDialTelePhone;
    private String textDisagree;
    private String textDisclaimer;
    private String textDiscount;
    private String textDiscountOffer;
    private String textDiscountValue;
    private String textDiscoverNewVersion;
    private String textDistance;
    private String textDistanceToNearest;
    /**
     * Sorts after textDistanceToNearest because "Dista" comes before "Distr".
     */
    private String textDistrictCounty;
    private String textDownloadFailed;
    private String textDownloadInProgress;
    private String textDownloadNotification;
    /**
     * The four textDownload... keys are ordered by the capital after Download: F, I, N, S.
     */
    private String textDownloadSuccessAndClickToInstall;
    private String textDriverPublishTripHint;
    private String textEasyWithTheOptimizedTalentPool;
    private String textEditPosition;
    private String textEditor;
    private String textEducation;
    private String textEducationRequirement;
    private String textEmployeeWelfare;
    /**
     * Many keys come as a plain form plus a Desc form, as here with textEmployeeWelfare; the Desc
     * one sorts directly after it here, and each is filled separately.
     */
    private String textEmployeeWelfareDesc;
    private String textEndPoint;
    private String textEndSale;
    private String textEnterPasswordAtHere;
    /**
     * Comes after textEnterPasswordAtHere because "Pas" sorts before "Pay"; the two share words
     * but are unrelated keys.
     */
    private String textEnterPayPassword;
    private String textEnterPayPasswordHint;
    private String textEnterShop;
    /**
     * textEnterStore and textEnterShop above are different keys; a pack that provides only one
     * leaves the other getter returning null.
     */
    private String textEnterStore;
    private String textEnterStoreNameOrLocation;
    /**
     * The textEnterprise... keys follow textEnterStoreNameOrLocation because lower-case p sorts
     * after capital S.
     */
    private String textEnterpriseAlbum;
    private String textEnterpriseAllPositionInfo;
    private String textEnterpriseArea;
    private String textEnterpriseBooking;
    private String textEnterpriseBookingDesc;
    private String textEnterpriseFullName;
    private String textEnterpriseLegalPerson;
    private String textEnterpriseNature;
    private String textEnterprisePersonScale;
    private String textEnterpriseRegisterDate;
    private String textEnterpriseRegisterFund;
    private String textEnterpriseRegistration;
    private String textEnterpriseRegistrationConsultation;
    private String textEnterpriseRegistrationHint;
    private String textEnterpriseScale;
    private String textEnterpriseSource;
    private String textEnterpriseType;
    private String textEnvironmentSpecial;
    private String textEquityMaturity;
    private String textEstateAvgPrice;
    private String textEstateMarketNews;
    private String textEstateNews;
    private String textEstatePriceUnit;
    private String textEstateSize;
    private String textEstateTotalPrice;
    private String textEventPromotions;
    private String textEverydayStart;
    private String textEveryonesConcern;
    private String textExit;
    private String textExitPreviewMode;
    private String textExpand;
    private String textExpandMore;
    private String textExpandMoreAddress;
    private String textExpectArea;
    private String textExpectHourlyWage;
    private String textExpectIndustry;
    private String textExpectLocation;
    private String textExpectPosition;
    private String textExpectSalary;
    private String textExperience;
    private String textExperienceAge;
    private String textExpirationDate;
    private String textExtensionAtOnce;
    private String textFactory;
    private String textFamousEnterprise;
    private String textFans;
    private String textFansCount;
    private String textFast;
    private String textFastestDelivery;
    /**
     * A short key like textAd; a JSON number in the pack would still arrive as text here, while an
     * object or array would make the whole parse fail.
     */
    private String textFax;
    private String textFemale;
    private String textFenTao;
    private String textFile;
    private String textFillInContactPhone;
    private String textFillInPostContent;
    private String textFillInReportHint;
    private String textFillInTitle;
    private String textFilter;
    private String textFilterCityBusiness;
    private String textFindCommunity;
    private String textFindGood;
    private String textFindGoodDesc;
    private String textFindManager;
    private String textFine;
    /**
     * textFine sorts before textFinish since e precedes i; sharing a prefix links nothing between
     * them.
     */
    private String textFinish;
    private String textFinishPicNum;
    private String textFirstDiscountInfo;
    private String textFirstOrder;
    private String textFirstSingleReduction;
    private String textFlashLight;
    private String textFlashSale;
    private String textFlashSaleHourField;
    private String textFlashSaleQiang;
    /**
     * Differs from textFlashSaleHourField by the extra s and the missing Field suffix; each is
     * read only under its own exact key.
     */
    private String textFlashSalesHour;
    private String textFollowCountTooLess;
    private String textFollowPublicAccount;
    private String textFollowPublicAccountHint;
    private String textFollowSuccess;
    private String textForFree;
    private String textForSale;
    /**
     * textForSale sorts before textForgetPassword because capital S precedes lower-case g.
     */
    private String textForgetPassword;
    private String textFreeReservation;
    private String textFreeShipForWholeShop;
    private String textFreeShipping;
    /**
     * Longer form of textFreeShipping above; Gson fills each from its own entry and never derives
     * one from the other.
     */
    private String textFreeShippingFee;
    private String textFreeShuttle;
    private String textFromEndOf;
    /**
     * Unrelated to textFromEndOf above as far as this class goes, though the names overlap; the
     * pair sits in this order because "FromE" sorts before "FromT".
     */
    private String textFromTheEndOfField;
    private String textFrontCamera;
    private String textFullReduction;
    private String textFullText;
    private String textFullTimeJob;
    private String textFullView;
    private String textGaodeMap;
    private String textGarage;
    private String textGender;
    private String textGeneralSort;
    private String textGenerateEnterpriseMiniPoster;
    private String textGenerateEnterpriseMiniPosterHint;
    /**
     * Precedes textGetDirectly because capital A sorts before capital D; long names like this one
     * are matched letter for letter.
     */
    private String textGetAddressBeforeYouCanCheckNearbyTakeoutBusiness;
    private String textGetDirectly;
    private String textGetForFree;
    private String textGetItNow;
    private String textGetRedFailed;
    private String textGiveUp;
    private String textGoAndSee;
    private String textGoCreate;
    private String textGoPerfect;
    private String textGoPublish;
    private String textGoPurchase;
    private String textGoSelect;
    private String textGoSetting;
    private String textGoSpecific;
    private String textGoToCheckIn;
    private String textGoToLookForJob;
    private String textGoToUse;
    private String textGoodReviewsFirst;
    private String textGoogleMap;
    private String textGrabFirstCommentSuccessfully;
    private String textGrabItNow;
    private String textGrabRed;
    private String textGroupTour;
    private String textGroupTuanAd;
    private String textGuarantee;
    private String textHaiLan;
    private String textHasCancelCollect;
    private String textHasCancelPay;
    private String textHasCollect;
    private String textHasConcern;
    private String textHasDelivered;
    private String textHasEnded;
    private String textHasExpiredForCoupleDays;
    /**
     * Differs from textFilterCityBusiness by the Has prefix, so the two sort far apart and are
     * filled from different pack entries.
     */
    private String textHasFilterCityBusiness;
    private String textHasGrabRed;
    private String textHasInvalid;
    private String textHasSale;
    private String textHasSaveImageToAlbum;
    private String textHasTuanCount;
    private String textHaveAFewYearsOfExperience;
    private String textHaveGetPhoneAndContactAsSoon;
    private String textHighQualityBusiness;
    private String textHighestPrice;
    private String textHighestRating;
    private String textHighestSalary;
    /**
     * The key reads textHishPriceFirst; it follows textHighestSalary because "Hig" sorts before
     * "His".
     */
    private String textHishPriceFirst;
    private String textHistoryAddress;
    private String textHistorySearch;
    /**
     * The capital D before Search is part of the key; a pack entry "textHomeSearchHint" would not
     * reach this field.
     */
    private String textHomeDSearchHint;
    private String textHomepage;
    private String textHongRun;
    private String textHostUnitDesc;
    private String textHostUnitIs;
    private String textHostVenueIs;
    private String textHot;
    private String textHotCity;
    private String textHotCourse;
    private String textHotDiscussPost;
    private String textHotGroupTuan;
    private String textHotHuoDong;
    private String textHotService;
    private String textHotTopic;
    private String textHotTopicRank;
    private String textHotTuanGou;
    private String textHotTuanGouDesc;
    private String textHotVehicleModel;
    /**
     * Sorts after textHotVehicleModel: capital V (0x56) precedes lower-case e (0x65).
     */
    private String textHotelOrHomeStay;
    private String textHottest;
    /**
     * The five hourly-pay keys run Below15, Between15And30, Between30And50, Between50And100,
     * BetweenAbove100: "Bel" before "Bet", then the Between suffixes by first character, digits
     * ahead of A.
     */
    private String textHourlyPayBelow15;
    private String textHourlyPayBetween15And30;
    private String textHourlyPayBetween30And50;
    private String textHourlyPayBetween50And100;
    private String textHourlyPayBetweenAbove100;
    private String textHouseActivity;
    private String textHouseInfo;
    private String textHouseMap;
    private String textHui;
    private String textHuiBai;
    private String textHuoDong;
    private String textHurry;
    /**
     * The textI + capital keys (IAm, ICreated, IInvolved, IProposed, IWant..., IWillPost) come
     * before textImage, since each of those capitals sorts ahead of lower-case m.
     */
    private String textIAmTheRecruiter;
    private String textICreated;
    private String textIInvolved;
    private String textIProposed;
    private String textIWantRecruit;
    private String textIWantSettle;
    private String textIWillPost;
    private String textImage;
    /**
     * This never-ask key has no "Request" in it, unlike the six other ...NeverAskHint keys, and
     * that is why it sits above its Desc and Title partners; a pack key written on their pattern
     * would not reach it.
     */
    private String textImageCapturePermissionNeverAskHint;
    private String textImageCaptureRequestPermissionDesc;
    private String textImageCaptureRequestPermissionTitle;
    private String textImagePost;
    /**
     * Sits among the textImg... keys, which follow textImagePost because "Ima" sorts before "Img".
     */
    private String textImgNum;
    private String textImgOriginal;
    /**
     * textImmediateRenewal follows the textImg... keys because "Img" sorts before "Imm".
     */
    private String textImmediateRenewal;
    /**
     * Begins the textIn + capital keys, running from InGeneratePoster to InUploadVoice by the
     * capital after In.
     */
    private String textInGeneratePoster;
    private String textInHotPin;
    private String textInHotSale;
    private String textInLoading;
    private String textInLocate;
    private String textInOpening;
    private String textInParse;
    private String textInProgress;
    private String textInRecruitment;
    private String textInRest;
    private String textInSearchImage;
    private String textInUpload;
    private String textInUploadPic;
    private String textInUploadVideo;
    private String textInUploadVoice;
    /**
     * Follows textInUploadVoice because lower-case c sorts after every capital, so the textIn +
     * lower-case keys form a second run.
     */
    private String textIncludeAccommodation;
    private String textIncludeMeat;
    private String textIndustryAndCommercialInfo;
    private String textIndustryArea;
    private String textInfoCommentNum;
    private String textInfoDetail;
    private String textInfoTotalCount;
    private String textInputServiceKeyword;
    private String textInstitution;
    private String textInteractiveDating;
    private String textIntermediaryStore;
    private String textInternetJobFair;
    private String textInternetJobFairHint;
    private String textInternetRegistrationSuccess;
    private String textInternetRegistrationSuccessHint;
    private String textInventory;
    /**
     * Starts with "Is", so it falls after textInventory and the other textIn... keys; the capitals
     * S and M inside are part of the exact key.
     */
    private String textIsSendThisMsgAgain;
    private String textJian;
    private String textJing;
    private String textJingDian;
    private String textJobApplyRecruit;
    private String textJobApplyRecruitAds;
    private String textJobFair;
    private String textJobFairDetail;
    private String textJobHunting;
    private String textJobNature;
    private String textJobRecruit;
    private String textJobSearchDetail;
    private String textJobSearchInfo;
    private String textJoinedEnterprise;
    private String textJourneyVideo;
    private String textKan;
    /**
     * Pairs in wording with textLackOfQuotaAvailableQuotaAmount below; each is a full, separate
     * key.
     */
    private String textLackOfBalanceAvailableBalanceAmount;
    private String textLackOfQuotaAvailableQuotaAmount;
    private String textLeaveMessage;
    /**
     * textLiShen precedes textLifeInfo because capital S sorts before lower-case f.
     */
    private String textLiShen;
    private String textLifeInfo;
    private String textLikeAndRewardIt;
    /**
     * Holds wording only; this class measures no text and enforces no character limit.
     */
    private String textLiveCharsLimit;
    private String textLiveExitHint;
    private String textLiveGiftMsg;
    private String textLiveImageMsg;
    private String textLiveJobFair;
    private String textLiveJobFairHint;
    private String textLiveRedPacketMsg;
    private String textLiveRegistrationSuccess;
    private String textLiveRegistrationSuccessHint;
    private String textLiveRewardMsg;
    private String textLiveTimeExpired;
    private String textLoadMoreComments;
    private String textLoadMoreLeftMessage;
    private String textLoadNothing;
    /**
     * textLocFailed and textLocRetry come before textLocalBusiness and the textLocation... keys
     * because the capitals F and R sort ahead of lower-case a.
     */
    private String textLocFailed;
    private String textLocRetry;
    private String textLocalBusiness;
    private String textLocalNews;
    private String textLocalNewsDesc;
    private String textLocation;
    private String textLocationNotEnabled;
    /**
     * For location, ASCII order places the three prompt keys Desc, NeverAskHint, Title; the class
     * neither groups nor checks them, so a pack may fill one and leave the other two null.
     */
    private String textLocationRequestPermissionDesc;
    private String textLocationRequestPermissionNeverAskHint;
    private String textLocationRequestPermissionTitle;
    private String textLoginErrorHint;
    private String textLoginFirstHint;
    private String textLoginOrRegister;
    /**
     * Separate from textPleaseInputUsernameHint further down; each hint text comes from its own
     * key.
     */
    private String textLoginUsernameHint;
    private String textLongAndRecord;
    private String textLongPressIdentifyQrcode;
    private String textLookForCargo;
    private String textLookForCargoCar;
    private String textLookForJob;
    private String textLookForPassenger;
    private String textLookForPassengerCar;
    /**
     * Precedes textLowestPrice because capital P sorts before lower-case e; other ordering texts
     * such as textHishPriceFirst and textPriceAscending are separate keys.
     */
    private String textLowPriceFirst;
    private String textLowestPrice;
    private String textLowestStartPrice;
    private String textMaiCha;
    private String textMail;
    private String textMale;
    private String textManagePosition;
    private String textManagePublish;
    private String textManager;
    private String textManyFamousCompaniesWaitingForYouChoose;
    private String textMapNavigate;
    private String textMapToFindStore;
    /**
     * The count in the key name is fixed text; this class counts no selections and enforces no
     * maximum.
     */
    private String textMaxChooseFiveItems;
    private String textMaxChooseThreeItems;
    private String textMaxRewardAmountHint;
    private String textMaximumCountOfPostItemsAtATime;
    private String textMediaNum;
    private String textMerchantDelivery;
    private String textMessage;
    /**
     * The 200 belongs to the key name; nothing here measures message length.
     */
    private String textMessageMaxOf200Words;
    private String textMessageNoDataHint;
    private String textMiao;
    /**
     * textMiniVideo precedes textMinimumDeliveryOnZero because capital V sorts before lower-case
     * m.
     */
    private String textMiniVideo;
    private String textMinimumDeliveryOnZero;
    private String textModifyMyContactInfo;
    private String textMonth;
    private String textMonthRental;
    /**
     * The monthly-pay keys sort by characters, not values: Above15k, Below3k, then
     * Between10kAnd15k before Between3kAnd5k because "1" precedes "3".
     */
    private String textMonthlyPayAbove15k;
    private String textMonthlyPayBelow3k;
    private String textMonthlyPayBetween10kAnd15k;
    private String textMonthlyPayBetween3kAnd5k;
    private String textMonthlyPayBetween5kAnd8k;
    private String textMonthlyPayBetween8kAnd10k;
    private String textMore;
    private String textMoreBrand;
    private String textMoreCategory;
    private String textMoreHighQualityBusiness;
    private String textMoreNews;
    private String textMoreNewsContent;
    private String textMoreOfflineStore;
    private String textMorePersonalCars;
    private String textMoreService;
    private String textMoreSpecificArticles;
    /**
     * Spelled with "Praise", while textOnlyOnePriseHint further down has "Prise"; the pack must
     * match each spelling.
     */
    private String textMoreThanOnePraiseHint;
    private String textMoreTopics;
    private String textMortgageCalculation;
    private String textMostEvaluation;
    private String textMyAddress;
    private String textMyAlbum;
    private String textMyAround;
    private String textMyPublish;
    private String textMyRecruitIntention;
    private String textNannyMother;
    private String textNavigate;
    private String textNearby;
    private String textNearbyAddress;
    private String textNearbyAndDynamic;
    private String textNearbyBusiness;
    private String textNearbyDynamic;
    private String textNearbyFood;
    private String textNearbyPeople;
    /**
     * Related wording sits under textPriceNegotiate and textSalaryNegotiate; the three are
     * separate keys, and whichever the pack leaves out reads null.
     */
    private String textNegotiate;
    private String textNetworkOffline;
    private String textNetworkRefreshHint;
    private String textNewHouse;
    private String textNewShop;
    private String textNewest;
    private String textNewestEnterprise;
    private String textNewestJobSearch;
    private String textNewestPost;
    private String textNewestRecruitment;
    private String textNews;
    private String textNextCategory;
    private String textNoAvailablePosition;
    private String textNoData;
    /**
     * textNoDataYet is a key of its own; a pack that fills textNoData alone leaves this one null.
     */
    private String textNoDataYet;
    private String textNoDescYet;
    private String textNoFoundRelatedAddress;
    private String textNoFoundRelatedCommodityAndChangeKeywordToTry;
    private String textNoHuodongCommodity;
    /**
     * textNoLimit, textNoLimitEducation and textNoLimitExperience run shortest first; a missing
     * longer key does not fall back to this one.
     */
    private String textNoLimit;
    private String textNoLimitEducation;
    private String textNoLimitExperience;
    private String textNoLocInfo;
    private String textNoLocation;
    private String textNoMallStoresInThisArea;
    private String textNoMore;
    private String textNoMorePromptThenDeliveryDefaultResume;
    private String textNoMoreRecentDeliveries;
    private String textNoOvertimeWork;
    private String textNoPositionDetail;
    private String textNoPraiseHint;
    private String textNoRating;
    private String textNoRelatedEnterpriseAndChangeSelectionsToTry;
    private String textNoRelatedNews;
    private String textNoRelatedPositionAndChangeSelectionsToTry;
    private String textNoRelatedResults;
    private String textNoRelatedResultsAndChangeKeywordTry;
    private String textNoRelatedResultsAndLookAtOthers;
    private String textNoRelatedResultsAndTrySearchOtherStores;
    private String textNoUsernameHolder;
    private String textNobodyCommentYetAndISayACoupleOfThings;
    /**
     * Sorts after textNobodyCommentYetAndISayACoupleOfThings because "Nob" precedes "Non", and
     * before the textNoneOfAvailable... keys because "Ab" precedes "Av".
     */
    private String textNoneOfAbove;
    private String textNoneOfAvailablePositionToRegistration;
    private String textNoneOfAvailablePositionToRegistrationDesc;
    private String textNongLie;
    private String textNotCertificate;
    private String textNotCompleteToUse;
    private String textNotPerfect;
    private String textNotPublish;
    private String textNotRecommendToPostPositions;
    /**
     * textNoteDescription sorts after textNotRecommendToPostPositions because capital R precedes
     * lower-case e.
     */
    private String textNoteDescription;
    private String textNotificationMsgTitle;
    private String textNotificationNoDataHint;
    private String textNotificationRequestPermissionDesc;
    private String textNotificationRequestPermissionNeverAskHint;
    private String textNotificationRequestPermissionTitle;
    /**
     * The textNumberOf... keys order by the word after Of: Comment, Photos, Recruits, Reply,
     * SameCommodity, Tuan; "Recruits" precedes "Reply" because c sorts before p.
     */
    private String textNumberOfComment;
    private String textNumberOfPhotos;
    private String textNumberOfRecruits;
    private String textNumberOfReply;
    private String textNumberOfSameCommodity;
    private String textNumberOfTuan;
    private String textOfficeBuilding;
    private String textOfficialWechat;
    private String textOfflineStore;
    /**
     * Comes after textOfflineStore since f precedes k.
     */
    private String textOkNews;
    private String textOkNewsDesc;
    /**
     * textOnLineNum, textOnRentCountTao and the textOnSale keys sort before textOneDayTour because
     * their capitals precede lower-case e.
     */
    private String textOnLineNum;
    private String textOnRentCountTao;
    private String textOnSale;
    private String textOnSaleCount;
    private String textOnSaleCountTao;
    private String textOneDayTour;
    private String textOneKeyDeliveryHint;
    private String textOneKeyLogin;
    /**
     * Lower-case l in "Online" here, capital L in textOnLineNum; they are separate keys and each
     * must be spelled as declared.
     */
    private String textOnlineContact;
    private String textOnlineVideoAddress;
    private String textOnlyLeft;
    /**
     * The key has "Prise", not the "Praise" of textMoreThanOnePraiseHint.
     */
    private String textOnlyOnePriseHint;
    private String textOnlyUploader;
    private String textOnlyWatchFemale;
    private String textOnlyWatchMale;
    private String textOpenAMembershipAccount;
    private String textOpenFor24Hours;
    private String textOpenLight;
    private String textOpenTuan;
    private String textOpeningTime;
    private String textOrderCoupon;
    private String textOrderFoodImmediately;
    private String textOrderTimeoutHint;
    private String textOrganizerOrHost;
    private String textOrganizerOrHostUnit;
    private String textOriginal;
    private String textOutOfDateTime;
    private String textOutOfSale;
    private String textOverallNav;
    private String textOvertimeWork;
    /**
     * The L after P is upper case in this key, which places it before textParkAvailable and means
     * a pack key spelled "textPleaseLoginOrRegisterFirst" would not fill it.
     */
    private String textPLeaseLoginOrRegisterFirst;
    private String textParkAvailable;
    private String textParseFailed;
    private String textPartTimeJob;
    private String textPassengerPublishTripHint;
    private String textPasswordLogin;
    private String textPasteVideoUrl;
    private String textPayCancel;
    private String textPayFailed;
    private String textPayImmediately;
    private String textPayLeftTime;
    private String textPayOnDelivery;
    private String textPaySuccess;
    private String textPayToGetCurrentPhone;
    /**
     * Separate from textPricePending; filling one leaves the other untouched.
     */
    private String textPending;
    private String textPeopleCount;
    private String textPeopleHunting;
    private String textPerfectEnterpriseInfo;
    private String textPersonAge;
    private String textPersonCount;
    private String textPersonReadNum;
    private String textPersonalVehicle;
    private String textPhone;
    private String textPhoneCommunicate;
    private String textPhoneContact;
    private String textPhoneLogin;
    private String textPickUpBySelf;
    private String textPinTuan;
    private String textPinTuanSpecial;
    /**
     * Lower-case t in "Pintuan", unlike textPinTuan and textPinTuanSpecial above, which sort first
     * because capital T precedes lower-case t.
     */
    private String textPintuanPrice;
    /**
     * textVenuePlaceholderMap near the end is a different key with a longer name; each is read on
     * its own.
     */
    private String textPlaceholderMap;
    private String textPlatformDistribution;
    private String textPleaseBindPhoneToProtectYourPrivacy;
    private String textPleaseCallSoonBeforeCountdownEnd;
    private String textPleaseChoose;
    private String textPleaseChooseRecruitIntention;
    private String textPleaseEnterKeywords;
    private String textPleaseEnterShippingAddress;
    private String textPleaseEnterYourEnterpriseFullName;
    private String textPleaseFillIn;
    private String textPleaseFillInEnterpriseName;
    private String textPleaseFillInPhoneNumber;
    private String textPleaseInputCorrectPhoneNumber;
    private String textPleaseInputPassword;
    private String textPleaseInputPhoneNumber;
    private String textPleaseInputUsernameHint;
    private String textPleaseInputVerifyCode;
    private String textPleaseSelectPositionFirst;
    private String textPleaseSelectShippingAddress;
    /**
     * The number in the name is wording only; the class counts no positions.
     */
    private String textPleaseShelvesAtLeastTwoPositions;
    private String textPleaseShelvesAtLeastTwoPositionsDesc;
    private String textPleaseUsePhoneToCall;
    private String textPlentyOfJobsToChooseFrom;
    /**
     * textPm12To18 precedes textPm18To24 because "12" sorts before "18" character by character;
     * the digits are not read as numbers.
     */
    private String textPm12To18;
    private String textPm18To24;
    private String textPosition;
    private String textPositionDesc;
    private String textPositionDetail;
    private String textPositionHasTakenDown;
    private String textPositionInAudit;
    private String textPositionNature;
    private String textPositionRequirements;
    private String textPositionType;
    private String textPositiveOrder;
    private String textPost;
    private String textPostBody;
    private String textPostCategory;
    private String textPostContentHint;
    private String textPostTitleHint;
    private String textPostViewCount;
    private String textPractiseJob;
    private String textPraise;
    private String textPreview;
    private String textPreviewModeHint;
    /**
     * textPriceAscending precedes textPriceDescending (A before D); the class attaches no sorting
     * to either, it only stores the text.
     */
    private String textPriceAscending;
    private String textPriceDescending;
    private String textPriceNegotiate;
    private String textPricePending;
    private String textPriceRange;
    private String textPrivacyGuide;
    private String textPrivacyTip1;
    /**
     * textPrivacyTip1 and textPrivacyTip2 are separate keys; nothing here joins or numbers them.
     */
    private String textPrivacyTip2;
    private String textPrivateRoomsAvailable;
    private String textPrizeHasArrive;
    private String textProfessionalMatcher;
    private String textProhibitPostingOfSelfPostedPositions;
    private String textPromotionInShop;
    private String textPromotionRedEnvelope;
    private String textProvidedPosition;
    private String textPublish;
    private String textPublishAtOnce;
    private String textPublishCountOfInfo;
    private String textPublishDate;
    private String textPublishDynamic;
    private String textPublishInfoOnCarDepartureThenWaitPassengerToContact;
    private String textPublishInfoOnCarUseThenWaitOwnerToContact;
    private String textPublishJobSearch;
    private String textPublishMoreDynamic;
    private String textPublishPosition;
    private String textPublishPost;
    private String textPublishRecruitPosition;
    private String textPublishRecruitment;
    private String textPublishTrip;
    private String textPublishVideoHint;
    private String textQi;
    private String textQiangGou;
    private String textQualityCertification;
    private String textQuan;
    private String textQueren;
    private String textQuickJobSearch;
    private String textQuickLogin;
    private String textQuickPublish;
    private String textQuickPublishInfoDesc;
    private String textQuickPublishRecruitmentOrJobSearchInfo;
    private String textQuickRecruitment;
    private String textQuiteFast;
    private String textQuiteSlow;
    private String textRailwayTicket;
    private String textRankingList;
    private String textRead;
    private String textReadNum;
    private String textRealCertificate;
    private String textRealPrice;
    /**
     * Sorts before textReceive because capital V (0x56) precedes lower-case e (0x65); the
     * upper-case VIP is part of the key.
     */
    private String textRecVIP;
    private String textReceive;
    private String textReceiveUp;
    private String textReceiveVerifyCode;
    private String textRecentCountOfResume;
    private String textRecentDealCount;
    private String textRecentHotInRecruit;
    private String textRecentOrderCount;
    private String textRecentStart;
    private String textRecommend;
    private String textRecommendBusiness;
    private String textRecommendBusinessAds;
    private String textRecommendEnterprise;
    private String textRecommendEstate;
    private String textRecommendForYou;
    private String textRecommendFriend;
    private String textRecommendJobSearch;
    private String textRecommendPosition;
    private String textRecommendPositionWithIntentionHint;
    private String textRecommendRecruitment;
    private String textRecommendSuitableContentAccordingToYourWorkplaceIdentify;
    private String textRecommendTuan;
    private String textRecommendTuanAd;
    private String textRecommendVehicleModel;
    private String textRecord;
    private String textRecordRequestPermissionDesc;
    private String textRecordRequestPermissionNeverAskHint;
    private String textRecordRequestPermissionTitle;
    /**
     * Follows the three textRecordRequestPermission... keys because capital T in "TimeTooShort"
     * sorts after capital R.
     */
    private String textRecordTimeTooShort;
    private String textRecruitApply;
    private String textRecruitCampaign;
    private String textRecruitCount;
    private String textRecruitEnterprise;
    private String textRecruitGeneralLaborDesc;
    private String textRecruitGeneralLaborTitle;
    private String textRecruitPosition;
    private String textRecruitRequirement;
    private String textRecruitWarning;
    private String textRecruitmentDetail;
    private String textRecruitmentInfo;
    private String textRedEnvelopesBeingDelivered;
    private String textRedFrom;
    private String textRedHasGetHint;
    private String textRedHasGetOut;
    private String textRedHasOut;
    private String textRedKeTiXian;
    private String textRedMotivationHint;
    private String textRedPrize;
    private String textRefresh;
    private String textRegisterOffHint;
    private String textRegistrationCommit;
    private String textRelatedRecommend;
    private String textRelatedTopicName;
    private String textRemove;
    private String textRent;
    private String textRentHouse;
    private String textRentHouseRes;
    private String textRentHouseResAds;
    private String textRentSize;
    private String textRepeatDeliveryInShortPeriodsHint;
    private String textReply;
    private String textReplySomeone;
    private String textReplySuccess;
    private String textReplySuccessToAudit;
    private String textReport;
    private String textReportSomeOneVideo;
    /**
     * The seven report-type keys differ only in their last digit and sort 1 to 7; nothing indexes
     * them by number, so an eighth type needs its own field and getter.
     */
    private String textReportType1;
    private String textReportType2;
    private String textReportType3;
    private String textReportType4;
    private String textReportType5;
    private String textReportType6;
    private String textReportType7;
    private String textRequestPermission;
    /**
     * The key is textReruitPositionNum as declared; it follows textRequestPermission because "Req"
     * sorts before "Rer".
     */
    private String textReruitPositionNum;
    private String textReservationFee;
    private String textReset;
    private String textResoldHouse;
    private String textResoldInfo;
    private String textResou;
    private String textResumeHasNotChecked;
    private String textResumeToPerfect;
    private String textResumeToPerfectDesc;
    /**
     * Ends in "Delivery", like textCreateMyResumeToDelivery and unlike textChangeResumeToDeliver;
     * each key keeps its own ending in the pack.
     */
    private String textResumeToPerfectToDelivery;
    private String textReturnAnytime;
    private String textReturnToRetryReward;
    private String textRetweetForPrizeHint;
    private String textReverseOrder;
    private String textRewardAdExpiredHint;
    private String textRewardAmount;
    private String textRewardFailed;
    private String textRewardFailedHint;
    private String textRewardProtocol;
    private String textRewardResult;
    private String textRewardSuccess;
    private String textRewardSuccessBackCountdown;
    private String textRewardSuccessHint;
    private String textRewardSupport;
    private String textRewardTitle;
    private String textRewardVideoAdLoadFailedToast;
    private String textRewards;
    private String textRob;
    private String textSalary;
    private String textSalaryNegotiate;
    private String textSales;
    private String textSalesFirst;
    private String textSandTable;
    private String textSaveAmountParam;
    private String textSaveImage;
    /**
     * A separate key from textSaveImage, one word longer; a pack filling only one leaves the other
     * null.
     */
    private String textSaveTheImage;
    private String textSaveTimeAndConvenient;
    private String textSaveVideo;
    private String textSaySomething;
    private String textScan;
    private String textScanNoResult;
    private String textScanTip;
    private String textSceneryTicket;
    private String textSearch;
    private String textSearchAddress;
    private String textSearchAround;
    private String textSearchEnterprise;
    private String textSearchFriend;
    private String textSearchHint;
    private String textSearchJobs;
    private String textSearchLocation;
    private String textSearchPosition;
    private String textSearchPositionOrEnterprise;
    private String textSearchRelatedResultsWithKeyword;
    private String textSearchResult;
    private String textSeasonalHot;
    private String textSeatNumber;
    private String textSecondKill;
    private String textSecondKillPrice;
    private String textSecurityProtectUserPrivacy;
    private String textSelectAddress;
    private String textSelectArea;
    private String textSelectCity;
    private String textSelectPositionsToGenerateTemplateHint;
    private String textSelectReportCategory;
    private String textSelectShippingAddress;
    private String textSelectShowPosition;
    private String textSelectTemplates;
    private String textSelectVideo;
    private String textSelection;
    private String textSelectionBrands;
    private String textSelectionBusiness;
    private String textSelectionHotel;
    private String textSelectionHouse;
    private String textSelectionSet;
    /**
     * textSelfDefine follows the textSelection... keys because "Selec" sorts before "Self".
     */
    private String textSelfDefine;
    private String textSell;
    private String textSend;
    private String textSendLocation;
    /**
     * The send-message prompt keys follow the Desc, NeverAskHint, Title order of the other
     * permission prompts that carry "Request"; each of the three is read as an independent key.
     */
    private String textSendMsgRequestPermissionDesc;
    private String textSendMsgRequestPermissionNeverAskHint;
    private String textSendMsgRequestPermissionTitle;
    private String textSendToSomeOne;
    private String textServiceDiscount;
    private String textSetAddress;
    private String textSetAddressHint;
    private String textSetDefaultResumeWarmTip;
    private String textSetExpectWorkingAddressHint;
    private String textSetOtherAddress;
    /**
     * textSetPaymentPassword and its Hint, Reminder and Toast forms sort shortest first, then by
     * the capital after Password: H, R, T.
     */
    private String textSetPaymentPassword;
    private String textSetPaymentPasswordHint;
    private String textSetPaymentPasswordReminder;
    private String textSetPaymentPasswordToast;
    private String textSettle;
    private String textSettleBusiness;
    private String textSfcReportAtOnce;
    private String textSfcWarning1;
    /**
     * Second of a numbered pair with textSfcWarning1; each digit is part of its own key.
     */
    private String textSfcWarning2;
    private String textShare;
    private String textShareSuccess;
    private String textShippingCostStartAt;
    private String textShop;
    private String textShopCoupon;
    private String textShortVideo;
    private String textShowCountOfStores;
    private String textSign;
    private String textSignImmediately;
    /**
     * textSignImmediately sorts before textSignIn because "Im" precedes "In"; textSign,
     * textSignNum and textSignUp are further separate keys.
     */
    private String textSignIn;
    private String textSignNum;
    private String textSignUp;
    private String textSimilarPosition;
    private String textSimilarRecruitment;
    private String textSingleDayRest;
    private String textSkipAndCasualLook;
    /**
     * textSlow and textQuiteSlow are unrelated keys; this class derives neither from the other.
     */
    private String textSlow;
    private String textSmartSort;
    private String textSmsLogin;
    private String textSmsLoginOfManageInfoDesc;
    private String textSoSorry;
    private String textSoldCount;
    private String textSoldOut;
    private String textSource;
    private String textSpeakYourOpinion;
    private String textSpecialActivity;
    private String textSpecialArea;
    private String textSpecialEstate;
    private String textSpecialKill;
    private String textSpecialOfferCount;
    /**
     * Longer form of textSpecialOfferCount; a pack that fills only the shorter key leaves this
     * field null.
     */
    private String textSpecialOfferCountLess;
    private String textSpecialPrice;
    private String textSpecific;
    private String textSpotRecommend;
    private String textStandard;
    private String textStart;
    private String textStartDownload;
    private String textStartOff;
    private String textStartPoint;
    private String textStartPrice;
    private String textStartSoon;
    private String textStartTime;
    private String textSticky;
    /**
     * Storage prompts use the same three suffixes as the location and record prompts; a key
     * missing from the pack leaves only its own getter returning null.
     */
    private String textStorageRequestPermissionDesc;
    private String textStorageRequestPermissionNeverAskHint;
    private String textStorageRequestPermissionTitle;
    private String textStrictSelection;
    private String textSubmit;
    private String textSubtitle;
    private String textSuccessSettle;
    private String textSystemAnnounce;
    private String textSystemNotification;
    private String textTable;
    private String textTap;
    private String textTeam;
    private String textTemporaryJob;
    private String textThankYouForYourSupport;
    private String textThisMonth;
    private String textThisWeek;
    private String textThumbUp;
    private String textTicket;
    /**
     * textTieba comes before the longer textTieba... keys because a string that is a prefix of
     * another sorts first.
     */
    private String textTieba;
    private String textTiebaCategoryListNoData;
    private String textTiebaCommunity;
    private String textTiebaDetailCommentNoData;
    private String textTiebaDetailCommentOnlyUploaderNoData;
    private String textTimeOfStart;
    private String textTimePoint;
    private String textTips;
    private String textTipsIsCaptureContactPhoneToSaveToAlbum;
    private String textTitle;
    /**
     * Precedes the textToast... keys because capital B sorts before lower-case a.
     */
    private String textToBeConfirmed;
    private String textToastAccountOffline;
    private String textToastOnlyCanChooseSameCompanyOnePosition;
    private String textToastSoFewPositionsCanDelivery;
    private String textToastUnavailableBalanceAndCharge;
    private String textTodayActive;
    private String textTodayPostCount;
    private String textToggleCity;
    /**
     * textTop comes before textTopNews and the textTopic... keys; textTopNews precedes textTopic
     * because capital N sorts before lower-case i.
     */
    private String textTop;
    private String textTopNews;
    private String textTopic;
    private String textTopicInvolvedCount;
    private String textTopicName;
    private String textTopicViewCount;
    private String textTotalAvailablePositionCount;
    private String textTotalBrowseCount;
    private String textTotalPositionCount;
    private String textTotalRed;
    private String textTourStrategy;
    private String textTourVideo;
    private String textTown;
    private String textTrafficLine;
    /**
     * textTrafficLines is distinct from textTrafficLine above; the trailing s makes a different
     * key.
     */
    private String textTrafficLines;
    private String textTravel;
    private String textTravelAgency;
    private String textTravelSearchHint;
    private String textTuan;
    private String textTuanCount;
    private String textTuanGou;
    private String textTuanItNow;
    private String textTuanRank;
    private String textTurnOn;
    private String textTurnOnFullVersionToExperienceMoreFunction;
    private String textTurnOnLocationBeforeYouCanCheckNearbyBusiness;
    private String textType;
    private String textTypeCommodityKeywords;
    private String textTypeSearchCity;
    private String textTypeTitle;
    private String textUnlimitedCategory;
    private String textUp;
    /**
     * textUp is a full key of its own; none of the longer textUp... keys fall back to it when
     * missing.
     */
    private String textUpCount;
    /**
     * Follows textUpCount because capital C precedes lower-case d.
     */
    private String textUpdateDateFrom;
    private String textUpgradeImmediately;
    private String textUpload;
    private String textUploadFailed;
    /**
     * textUploader follows textUploadFailed because capital F precedes lower-case e.
     */
    private String textUploader;
    /**
     * Sorts before textUserHasCancel because capital O precedes lower-case r, and
     * textUsernamePasswordLogin comes after that because capital H precedes lower-case n.
     */
    private String textUseOtherPhoneNumber;
    private String textUserHasCancel;
    private String textUsernamePasswordLogin;
    private String textVacancy;
    private String textVehicleType;
    private String textVenuePlaceholderMap;
    private String textVerifyPhoneNumber;
    private String textVerifySuccess;
    private String textVideo;
    private String textVideoLive;
    /**
     * The video-live prompt keys follow the same Desc, NeverAskHint, Title pattern and order as
     * the other permission prompts that carry "Request".
     */
    private String textVideoLiveRequestPermissionDesc;
    private String textVideoLiveRequestPermissionNeverAskHint;
    private String textVideoLiveRequestPermissionTitle;
    private String textVideoNoCommentHint;
    private String textVideoPost;
    private String textVideoTooFullToDelete;
    private String textVideoTooLarge;
    private String textViewAll;
    private String textViewAllCourses;
    private String textViewAllInstitutions;
    private String textViewAllManager;
    private String textViewComment;
    private String textViewDetail;
    private String textViewMore;
    private String textViewMoreBusiness;
    private String textViewMoreHouseRes;
    private String textViewMoreInfo;
    private String textViewMoreJobs;
    private String textViewNum;
    private String textViewTopicUpdate;
    private String textViewTraffic;
    /**
     * textViewed sorts after textViewTraffic since capital T precedes lower-case e.
     */
    private String textViewed;
    private String textVipCenter;
    private String textVisa;
    private String textWaitToCheck;
    /**
     * textWan leads its group; the suffixed keys follow as Below, Km, Over, Tao, ordered by their
     * capitals.
     */
    private String textWan;
    private String textWanBelow;
    private String textWanKm;
    private String textWanOver;
    private String textWanTao;
    private String textWareHouse;
    private String textWatch;
    private String textWatchAdOrPayToGetContactInfoDesc;
    private String textWatchAdToGetContactInfoForFreeDesc;
    private String textWatchAdToGetContactInfoForFreeTitle;
    /**
     * Comes before the textWedding... keys because capital W sorts ahead of lower-case d.
     */
    private String textWeWillUsePrivacyPhoneToCall;
    private String textWeddingCarRent;
    /**
     * textWeddingDV keeps both letters upper case; the pack key needs the same casing.
     */
    private String textWeddingDV;
    private String textWeddingDress;
    private String textWeddingFilm;
    private String textWeddingHost;
    private String textWeddingHotel;
    private String textWeddingJewelry;
    private String textWeddingMakeup;
    private String textWeddingPhoto;
    private String textWeddingPlan;
    private String textWeekendRest;
    private String textWeeklyHot;
    private String textWelcome;
    private String textWhole;
    /**
     * Separate from textLookForCargo and textLookForCargoCar; the class derives none of these
     * texts from another.
     */
    private String textWithCargo;
    private String textWithPassenger;
    private String textWorkAddress;
    private String textWorkAreaSalary;
    private String textWorkingArea;
    private String textWorkingTime;
    private String textWorkingYears;
    private String textYear;
    /**
     * The digit-led suffixes (1To3, 3To5, 5To8) sort before YearAbove8 because digits precede
     * letters in ASCII.
     */
    private String textYear1To3;
    private String textYear3To5;
    private String textYear5To8;
    private String textYearAbove8;
    private String textYellowBook;
    private String textYouHaveDeliveredTheEnterpriseRecently;
    private String textYouHaveNotPublishRecruitmentOrJobSearchInfoYet;
    private String textYouHaveNotPublishRecruitmentOrJobSearchInfoYetDesc;
    /**
     * Capital H in "YouHui" here, lower-case h in textCountOfYouhui; the pack fills them from
     * differently cased keys.
     */
    private String textYouHui;
    private String textYouHuiValue;
    private String textZhang;
    private String textZhe;
    /**
     * Last field; a new key that sorts after "textZk" goes below it, with its getter below
     * getTextZkProduct at the end of the class.
     */
    private String textZkProduct;

    /** Same text as getTextAll(). */
    public String getAll() { return textAll; }

    /**
     * From here each getter returns its field as stored: null if the pack lacked the key or sent
     * JSON null, otherwise exactly the string Gson read, since no getter checks or rewrites the
     * value.
     */
    public String getConToolBookStore() { return conToolBookStore; }
    public String getConToolBusStation() { return conToolBusStation; }
    public String getConToolGasStation() { return conToolGasStation; }
    public String getConToolGym() { return conToolGym; }
    public String getConToolHospital() { return conToolHospital; }
    public String getConToolMarket() { return conToolMarket; }
    public String getConToolPark() { return conToolPark; }
    public String getConToolPoliceStation() { return conToolPoliceStation; }
    public String getConToolServiceHall() { return conToolServiceHall; }
    /**
     * An empty string in the pack comes back as "", not null, so a null check alone will not catch
     * a blank entry.
     */
    public String getInitHint() { return initHint; }
    /**
     * A pack value of 5 for "skip" would come back as "5", because Gson reads a JSON number into a
     * String field as its text.
     */
    public String getSkip() { return skip; }
    public String getTabEnterpriseRecruit() { return tabEnterpriseRecruit; }
    public String getTabEstateRecommend() { return tabEstateRecommend; }
    public String getTabEstateRent() { return tabEstateRent; }
    public String getTabEstateResold() { return tabEstateResold; }
    public String getTabNewestResume() { return tabNewestResume; }
    public String getTabShortApply() { return tabShortApply; }
    public String getTabShortRecruit() { return tabShortRecruit; }
    /**
     * Getter names add "get" and capitalise the first letter, so getTextATooLate reads
     * textATooLate and keeps the capital A and T.
     */
    public String getTextATooLate() { return textATooLate; }
    public String getTextAbove() { return textAbove; }
    public String getTextAccessLocationPoint() { return textAccessLocationPoint; }
    public String getTextAccommodationTransportation() { return textAccommodationTransportation; }
    /**
     * Each call returns the same stored reference; the class keeps no copies, and since Strings
     * are immutable a caller cannot change the pack through it.
     */
    public String getTextAd() { return textAd; }
    public String getTextAddDescription() { return textAddDescription; }
    public String getTextAddFriend() { return textAddFriend; }
    public String getTextAddFriendFailed() { return textAddFriendFailed; }
    public String getTextAddFriendSuccess() { return textAddFriendSuccess; }
    public String getTextAddIntentionPosition() { return textAddIntentionPosition; }
    public String getTextAddPositionIntention() { return textAddPositionIntention; }
    public String getTextAddShippingAddress() { return textAddShippingAddress; }
    public String getTextAddTitle() { return textAddTitle; }
    public String getTextAddress() { return textAddress; }
    public String getTextAfterFinishFollowingConditionsYouCanRegisterRecruitmentCampaign() { return textAfterFinishFollowingConditionsYouCanRegisterRecruitmentCampaign; }
    public String getTextAge() { return textAge; }
    public String getTextAgree() { return textAgree; }
    public String getTextAgreePrivacyAndProtocol() { return textAgreePrivacyAndProtocol; }
    public String getTextAirTicket() { return textAirTicket; }
    public String getTextAlbum() { return textAlbum; }
    /**
     * Same field as getAll above: both return null when the pack has no "textAll" key.
     */
    public String getTextAll() { return textAll; }
    public String getTextAllAvailablePositions() { return textAllAvailablePositions; }
    public String getTextAllChannel() { return textAllChannel; }
    public String getTextAllComments() { return textAllComments; }
    /**
     * A count-like name does not make this numeric: the getter returns a String, and a JSON 12
     * arrives as "12".
     */
    public String getTextAllCommentsCount() { return textAllCommentsCount; }
    public String getTextAllContent() { return textAllContent; }
    public String getTextAllCountOfReply() { return textAllCountOfReply; }
    public String getTextAllCountOfSearchResults() { return textAllCountOfSearchResults; }
    public String getTextAllLeftMessage() { return textAllLeftMessage; }
    public String getTextAllPics() { return textAllPics; }
    public String getTextAllPositionCount() { return textAllPositionCount; }
    public String getTextAllRead() { return textAllRead; }
    public String getTextAllReply() { return textAllReply; }
    public String getTextAllSelect() { return textAllSelect; }
    public String getTextAlreadyChoose() { return textAlreadyChoose; }
    public String getTextAm0To6() { return textAm0To6; }
    public String getTextAm6To12() { return textAm6To12; }
    public String getTextAnnum() { return textAnnum; }
    public String getTextApplyAddFriend() { return textApplyAddFriend; }
    public String getTextApplyMsg() { return textApplyMsg; }
    public String getTextApplyPosition() { return textApplyPosition; }
    public String getTextArea() { return textArea; }
    public String getTextAround() { return textAround; }
    public String getTextArriveOnTime() { return textArriveOnTime; }
    public String getTextAskFriendsToScanCurrentPage() { return textAskFriendsToScanCurrentPage; }
    public String getTextAtLeastChooseOneExpectPosition() { return textAtLeastChooseOneExpectPosition; }
    public String getTextAtlas() { return textAtlas; }
    public String getTextAvailableAmount() { return textAvailableAmount; }
    public String getTextAvailableBalanceAmount() { return textAvailableBalanceAmount; }
    public String getTextAvailablePosition() { return textAvailablePosition; }
    public String getTextAvailablePositionCount() { return textAvailablePositionCount; }
    public String getTextAveragePrice() { return textAveragePrice; }
    /**
     * The getter keeps the upper-case EN of the field name.
     */
    public String getTextAveragePriceUnitEN() { return textAveragePriceUnitEN; }
    public String getTextBack() { return textBack; }
    public String getTextBackCamera() { return textBackCamera; }
    public String getTextBaiduMap() { return textBaiduMap; }
    public String getTextBargainKuangHuan() { return textBargainKuangHuan; }
    public String getTextBargainSuccessJustNow() { return textBargainSuccessJustNow; }
    public String getTextBasePrice() { return textBasePrice; }
    public String getTextBasicRequirements() { return textBasicRequirements; }
    public String getTextBatchDelivery() { return textBatchDelivery; }
    public String getTextBatchDeliveryPosition() { return textBatchDeliveryPosition; }
    public String getTextBeauty() { return textBeauty; }
    public String getTextBeingTuanCount() { return textBeingTuanCount; }
    public String getTextBelow() { return textBelow; }
    /**
     * Long getter names mirror the field exactly; renaming the field to match a different pack key
     * means renaming this getter and its callers together.
     */
    public String getTextBindPhoneNowThenUsePrivacyPhoneToCall() { return textBindPhoneNowThenUsePrivacyPhoneToCall; }
    public String getTextBottomPriceRob() { return textBottomPriceRob; }
    public String getTextBrand() { return textBrand; }
    public String getTextBrandBusiness() { return textBrandBusiness; }
    public String getTextBrandBusinessDistance() { return textBrandBusinessDistance; }
    public String getTextBrandSelection() { return textBrandSelection; }
    public String getTextBrowse() { return textBrowse; }
    public String getTextBusinessHomepage() { return textBusinessHomepage; }
    public String getTextButton() { return textButton; }
    public String getTextBuySellRentRental() { return textBuySellRentRental; }
    public String getTextBySales() { return textBySales; }
    public String getTextCallAfterVerifyPhoneNumber() { return textCallAfterVerifyPhoneNumber; }
    public String getTextCallForAdviceNow() { return textCallForAdviceNow; }
    public String getTextCallImmediately() { return textCallImmediately; }
    public String getTextCallPhone() { return textCallPhone; }
    public String getTextCallPrivacyNumberAfterVerifyPhoneToProtectYourPrivacy() { return textCallPrivacyNumberAfterVerifyPhoneToProtectYourPrivacy; }
    public String getTextCameHere() { return textCameHere; }
    public String getTextCanBargainTo() { return textCanBargainTo; }
    public String getTextCanModifyWorkingAddressHint() { return textCanModifyWorkingAddressHint; }
    /**
     * No fallback is built in: if the pack omits "textCancel", this returns null.
     */
    public String getTextCancel() { return textCancel; }
    public String getTextCannotSelectPicInVideo() { return textCannotSelectPicInVideo; }
    public String getTextCannotSelectVideoInPic() { return textCannotSelectVideoInPic; }
    public String getTextCapture() { return textCapture; }
    public String getTextCaptureRetry() { return textCaptureRetry; }
    public String getTextCaptureVideoRetry() { return textCaptureVideoRetry; }
    public String getTextCarNews() { return textCarNews; }
    public String getTextCarRental() { return textCarRental; }
    public String getTextCareerNews() { return textCareerNews; }
    public String getTextCashOnDelivery() { return textCashOnDelivery; }
    public String getTextCasualLook() { return textCasualLook; }
    public String getTextCategory() { return textCategory; }
    public String getTextCertificate() { return textCertificate; }
    public String getTextCertificateBusiness() { return textCertificateBusiness; }
    public String getTextChangeResume() { return textChangeResume; }
    public String getTextChangeResumeToDeliver() { return textChangeResumeToDeliver; }
    public String getTextCharge() { return textCharge; }
    public String getTextChat() { return textChat; }
    public String getTextCheckCurrentCity() { return textCheckCurrentCity; }
    public String getTextCheckIn() { return textCheckIn; }
    public String getTextCheckPhoneOfRecruitGeneralLaborDesc() { return textCheckPhoneOfRecruitGeneralLaborDesc; }
    public String getTextCheckPhoneOfRecruitGeneralLaborTitle() { return textCheckPhoneOfRecruitGeneralLaborTitle; }
    public String getTextChiHeWanLe() { return textChiHeWanLe; }
    public String getTextChiHuang() { return textChiHuang; }
    public String getTextChooseAWorkplaceIdentify() { return textChooseAWorkplaceIdentify; }
    public String getTextChooseAddressHint() { return textChooseAddressHint; }
    public String getTextChooseAlbumStyle() { return textChooseAlbumStyle; }
    public String getTextChooseAtLeastOnePosition() { return textChooseAtLeastOnePosition; }
    public String getTextChooseCategoryHint() { return textChooseCategoryHint; }
    public String getTextChooseCityHint() { return textChooseCityHint; }
    public String getTextChooseFromPhoneAlbum() { return textChooseFromPhoneAlbum; }
    public String getTextChooseIndustryHint() { return textChooseIndustryHint; }
    public String getTextChooseVideo() { return textChooseVideo; }
    public String getTextCity() { return textCity; }
    /**
     * Reads the field whose key is textCityAtivity; the getter name mirrors that spelling.
     */
    public String getTextCityAtivity() { return textCityAtivity; }
    public String getTextCityBuy() { return textCityBuy; }
    public String getTextCityDelivery() { return textCityDelivery; }
    public String getTextCityResold() { return textCityResold; }
    public String getTextCitySent() { return textCitySent; }
    public String getTextClassifiedInfo() { return textClassifiedInfo; }
    public String getTextClassifiedInfoAds() { return textClassifiedInfoAds; }
    public String getTextClear() { return textClear; }
    public String getTextClearAll() { return textClearAll; }
    public String getTextClearTitle() { return textClearTitle; }
    public String getTextClickAndAddACustomLocation() { return textClickAndAddACustomLocation; }
    public String getTextClickAndViewDetail() { return textClickAndViewDetail; }
    public String getTextClickListen() { return textClickListen; }
    public String getTextClickLoginAndView() { return textClickLoginAndView; }
    public String getTextClickPostComment() { return textClickPostComment; }
    public String getTextClickRecord() { return textClickRecord; }
    public String getTextClickStart() { return textClickStart; }
    public String getTextClickViewAndCall() { return textClickViewAndCall; }
    /**
     * Keeps the capital N of the field in its name.
     */
    public String getTextCollapseANdViewMap() { return textCollapseANdViewMap; }
    public String getTextCollapseUp() { return textCollapseUp; }
    public String getTextCollect() { return textCollect; }
    public String getTextCollectSuccess() { return textCollectSuccess; }
    public String getTextComment() { return textComment; }
    public String getTextCommentSuccess() { return textCommentSuccess; }
    public String getTextCommentSuccessToAudit() { return textCommentSuccessToAudit; }
    public String getTextCommentSuccessWithPointsReward() { return textCommentSuccessWithPointsReward; }
    public String getTextCommodityCategory() { return textCommodityCategory; }
    public String getTextCommonCoupon() { return textCommonCoupon; }
    public String getTextCompany() { return textCompany; }
    public String getTextCompanyInfo() { return textCompanyInfo; }
    public String getTextCompanyPosition() { return textCompanyPosition; }
    /**
     * Returns textConTool, which is not related to the conTool... getters at the top despite the
     * shared letters.
     */
    public String getTextConTool() { return textConTool; }
    public String getTextConcern() { return textConcern; }
    /**
     * If the pack repeats "textConfirm" in one object, Gson keeps the value it reads last, and
     * that is what this returns.
     */
    public String getTextConfirm() { return textConfirm; }
    public String getTextConfirmDeleteLastVideoPart() { return textConfirmDeleteLastVideoPart; }
    public String getTextConfirmDelivery() { return textConfirmDelivery; }
    public String getTextConfirmGiveUpToPay() { return textConfirmGiveUpToPay; }
    public String getTextConfirmGiveUpToPayHintWithLeftTime() { return textConfirmGiveUpToPayHintWithLeftTime; }
    public String getTextConfirmGiveUpToPayHintWithToTimeout() { return textConfirmGiveUpToPayHintWithToTimeout; }
    public String getTextConfirmGiveUpToReward() { return textConfirmGiveUpToReward; }
    public String getTextConfirmGiveUpToRewardHint() { return textConfirmGiveUpToRewardHint; }
    public String getTextConfirmNotFollow() { return textConfirmNotFollow; }
    public String getTextConfirmThenPay() { return textConfirmThenPay; }
    public String getTextCongratulationsToYou() { return textCongratulationsToYou; }
    public String getTextConsume() { return textConsume; }
    public String getTextContactPerson() { return textContactPerson; }
    public String getTextContactPhone() { return textContactPhone; }
    public String getTextContactPrivatePhoneHint() { return textContactPrivatePhoneHint; }
    public String getTextContactStyle() { return textContactStyle; }
    public String getTextContinueLive() { return textContinueLive; }
    public String getTextContinuePay() { return textContinuePay; }
    public String getTextContinuePlay() { return textContinuePlay; }
    public String getTextContribute() { return textContribute; }
    public String getTextCopyLink() { return textCopyLink; }
    public String getTextCopySuccess() { return textCopySuccess; }
    /**
     * Begins the getters for the textCount... keys, in the same D, CountOf, P, T, U order as their
     * fields.
     */
    public String getTextCountDownRetry() { return textCountDownRetry; }
    public String getTextCountOfAllCommodity() { return textCountOfAllCommodity; }
    public String getTextCountOfHasPin() { return textCountOfHasPin; }
    public String getTextCountOfHasSale() { return textCountOfHasSale; }
    public String getTextCountOfInLive() { return textCountOfInLive; }
    public String getTextCountOfJia() { return textCountOfJia; }
    public String getTextCountOfJianHasSale() { return textCountOfJianHasSale; }
    public String getTextCountOfMallStoresInThisArea() { return textCountOfMallStoresInThisArea; }
    public String getTextCountOfParticipateDiscuss() { return textCountOfParticipateDiscuss; }
    public String getTextCountOfPeopleHasFollowed() { return textCountOfPeopleHasFollowed; }
    public String getTextCountOfPersonCollect() { return textCountOfPersonCollect; }
    public String getTextCountOfPersonFollow() { return textCountOfPersonFollow; }
    public String getTextCountOfPersonGetRed() { return textCountOfPersonGetRed; }
    public String getTextCountOfPersonSign() { return textCountOfPersonSign; }
    public String getTextCountOfPersonSigned() { return textCountOfPersonSigned; }
    public String getTextCountOfSelectedPosition() { return textCountOfSelectedPosition; }
    public String getTextCountOfTiao() { return textCountOfTiao; }
    public String getTextCountOfYongCheInfo() { return textCountOfYongCheInfo; }
    /**
     * Reads textCountOfYouhui with lower-case h; getTextYouHui near the end reads a different key.
     */
    public String getTextCountOfYouhui() { return textCountOfYouhui; }
    public String getTextCountPost() { return textCountPost; }
    public String getTextCountToday() { return textCountToday; }
    public String getTextCountUser() { return textCountUser; }
    public String getTextCouponDesc() { return textCouponDesc; }
    public String getTextCouponOnlyInShop() { return textCouponOnlyInShop; }
    public String getTextCoupons() { return textCoupons; }
    public String getTextCouponsBreadTheUniversal() { return textCouponsBreadTheUniversal; }
    public String getTextCreateMyResume() { return textCreateMyResume; }
    public String getTextCreateMyResumeDesc() { return textCreateMyResumeDesc; }
    public String getTextCreateMyResumeToDelivery() { return textCreateMyResumeToDelivery; }
    public String getTextCumulativeVisitor() { return textCumulativeVisitor; }
    public String getTextCurrentAccountIsEnterprise() { return textCurrentAccountIsEnterprise; }
    public String getTextCurrentAvailablePositionCount() { return textCurrentAvailablePositionCount; }
    public String getTextCurrentLocCannotProvideService() { return textCurrentLocCannotProvideService; }
    public String getTextCurrentLocCity() { return textCurrentLocCity; }
    public String getTextCurrentLocation() { return textCurrentLocation; }
    public String getTextCurrentPassword() { return textCurrentPassword; }
    public String getTextCurrentSelection() { return textCurrentSelection; }
    public String getTextCurrentlyOnline() { return textCurrentlyOnline; }
    public String getTextCustomerPhone() { return textCustomerPhone; }
    public String getTextCustomerServiceHelp() { return textCustomerServiceHelp; }
    public String getTextCustomerServiceHelpDesc() { return textCustomerServiceHelpDesc; }
    public String getTextCutPrice() { return textCutPrice; }
    public String getTextCutPriceNow() { return textCutPriceNow; }
    public String getTextDaoDian() { return textDaoDian; }
    public String getTextDating() { return textDating; }
    public String getTextDatingAds() { return textDatingAds; }
    public String getTextDeal() { return textDeal; }
    public String getTextDealAmount() { return textDealAmount; }
    public String getTextDealOrderNumber() { return textDealOrderNumber; }
    public String getTextDealTime() { return textDealTime; }
    public String getTextDefaultResumeIsInAuditToWaitToTry() { return textDefaultResumeIsInAuditToWaitToTry; }
    public String getTextDelegateDirectly() { return textDelegateDirectly; }
    public String getTextDelete() { return textDelete; }
    public String getTextDelivery() { return textDelivery; }
    public String getTextDeliveryDuration() { return textDeliveryDuration; }
    public String getTextDeliveryPositionIntentionNotMatchHint() { return textDeliveryPositionIntentionNotMatchHint; }
    public String getTextDeliveryPrice() { return textDeliveryPrice; }
    public String getTextDeliveryResume() { return textDeliveryResume; }
    public String getTextDeliveryStyle() { return textDeliveryStyle; }
    public String getTextDeliverySuccess() { return textDeliverySuccess; }
    public String getTextDetail() { return textDetail; }
    /**
     * Returns textDetialDesc, not the textDetail read one line up.
     */
    public String getTextDetialDesc() { return textDetialDesc; }
    public String getTextDialTelePhone() { return textDialTelePhone; }
    public String getTextDisagree() { return textDisagree; }
    public String getTextDisclaimer() { return textDisclaimer; }
    public String getTextDiscount() { return textDiscount; }
    public String getTextDiscountOffer() { return textDiscountOffer; }
    public String getTextDiscountValue() { return textDiscountValue; }
    public String getTextDiscoverNewVersion() { return textDiscoverNewVersion; }
    public String getTextDistance() { return textDistance; }
    public String getTextDistanceToNearest() { return textDistanceToNearest; }
    public String getTextDistrictCounty() { return textDistrictCounty; }
    public String getTextDownloadFailed() { return textDownloadFailed; }
    public String getTextDownloadInProgress() { return textDownloadInProgress; }
    public String getTextDownloadNotification() { return textDownloadNotification; }
    public String getTextDownloadSuccessAndClickToInstall() { return textDownloadSuccessAndClickToInstall; }
    public String getTextDriverPublishTripHint() { return textDriverPublishTripHint; }
    public String getTextEasyWithTheOptimizedTalentPool() { return textEasyWithTheOptimizedTalentPool; }
    public String getTextEditPosition() { return textEditPosition; }
    public String getTextEditor() { return textEditor; }
    public String getTextEducation() { return textEducation; }
    public String getTextEducationRequirement() { return textEducationRequirement; }
    public String getTextEmployeeWelfare() { return textEmployeeWelfare; }
    public String getTextEmployeeWelfareDesc() { return textEmployeeWelfareDesc; }
    public String getTextEndPoint() { return textEndPoint; }
    public String getTextEndSale() { return textEndSale; }
    public String getTextEnterPasswordAtHere() { return textEnterPasswordAtHere; }
    public String getTextEnterPayPassword() { return textEnterPayPassword; }
    public String getTextEnterPayPasswordHint() { return textEnterPayPasswordHint; }
    public String getTextEnterShop() { return textEnterShop; }
    public String getTextEnterStore() { return textEnterStore; }
    public String getTextEnterStoreNameOrLocation() { return textEnterStoreNameOrLocation; }
    public String getTextEnterpriseAlbum() { return textEnterpriseAlbum; }
    public String getTextEnterpriseAllPositionInfo() { return textEnterpriseAllPositionInfo; }
    public String getTextEnterpriseArea() { return textEnterpriseArea; }
    public String getTextEnterpriseBooking() { return textEnterpriseBooking; }
    public String getTextEnterpriseBookingDesc() { return textEnterpriseBookingDesc; }
    public String getTextEnterpriseFullName() { return textEnterpriseFullName; }
    public String getTextEnterpriseLegalPerson() { return textEnterpriseLegalPerson; }
    public String getTextEnterpriseNature() { return textEnterpriseNature; }
    public String getTextEnterprisePersonScale() { return textEnterprisePersonScale; }
    public String getTextEnterpriseRegisterDate() { return textEnterpriseRegisterDate; }
    public String getTextEnterpriseRegisterFund() { return textEnterpriseRegisterFund; }
    public String getTextEnterpriseRegistration() { return textEnterpriseRegistration; }
    public String getTextEnterpriseRegistrationConsultation() { return textEnterpriseRegistrationConsultation; }
    public String getTextEnterpriseRegistrationHint() { return textEnterpriseRegistrationHint; }
    public String getTextEnterpriseScale() { return textEnterpriseScale; }
    public String getTextEnterpriseSource() { return textEnterpriseSource; }
    public String getTextEnterpriseType() { return textEnterpriseType; }
    public String getTextEnvironmentSpecial() { return textEnvironmentSpecial; }
    public String getTextEquityMaturity() { return textEquityMaturity; }
    public String getTextEstateAvgPrice() { return textEstateAvgPrice; }
    public String getTextEstateMarketNews() { return textEstateMarketNews; }
    public String getTextEstateNews() { return textEstateNews; }
    public String getTextEstatePriceUnit() { return textEstatePriceUnit; }
    public String getTextEstateSize() { return textEstateSize; }
    public String getTextEstateTotalPrice() { return textEstateTotalPrice; }
    public String getTextEventPromotions() { return textEventPromotions; }
    public String getTextEverydayStart() { return textEverydayStart; }
    public String getTextEveryonesConcern() { return textEveryonesConcern; }
    /**
     * Nothing is cached or loaded lazily: the value is whatever Gson stored when the pack was
     * parsed, for as long as this object is used.
     */
    public String getTextExit() { return textExit; }
    public String getTextExitPreviewMode() { return textExitPreviewMode; }
    public String getTextExpand() { return textExpand; }
    public String getTextExpandMore() { return textExpandMore; }
    public String getTextExpandMoreAddress() { return textExpandMoreAddress; }
    public String getTextExpectArea() { return textExpectArea; }
    public String getTextExpectHourlyWage() { return textExpectHourlyWage; }
    public String getTextExpectIndustry() { return textExpectIndustry; }
    public String getTextExpectLocation() { return textExpectLocation; }
    public String getTextExpectPosition() { return textExpectPosition; }
    public String getTextExpectSalary() { return textExpectSalary; }
    public String getTextExperience() { return textExperience; }
    public String getTextExperienceAge() { return textExperienceAge; }
    public String getTextExpirationDate() { return textExpirationDate; }
    public String getTextExtensionAtOnce() { return textExtensionAtOnce; }
    public String getTextFactory() { return textFactory; }
    public String getTextFamousEnterprise() { return textFamousEnterprise; }
    public String getTextFans() { return textFans; }
    public String getTextFansCount() { return textFansCount; }
    public String getTextFast() { return textFast; }
    public String getTextFastestDelivery() { return textFastestDelivery; }
    public String getTextFax() { return textFax; }
    public String getTextFemale() { return textFemale; }
    public String getTextFenTao() { return textFenTao; }
    public String getTextFile() { return textFile; }
    public String getTextFillInContactPhone() { return textFillInContactPhone; }
    public String getTextFillInPostContent() { return textFillInPostContent; }
    public String getTextFillInReportHint() { return textFillInReportHint; }
    public String getTextFillInTitle() { return textFillInTitle; }
    public String getTextFilter() { return textFilter; }
    public String getTextFilterCityBusiness() { return textFilterCityBusiness; }
    public String getTextFindCommunity() { return textFindCommunity; }
    public String getTextFindGood() { return textFindGood; }
    public String getTextFindGoodDesc() { return textFindGoodDesc; }
    public String getTextFindManager() { return textFindManager; }
    public String getTextFine() { return textFine; }
    public String getTextFinish() { return textFinish; }
    public String getTextFinishPicNum() { return textFinishPicNum; }
    public String getTextFirstDiscountInfo() { return textFirstDiscountInfo; }
    public String getTextFirstOrder() { return textFirstOrder; }
    public String getTextFirstSingleReduction() { return textFirstSingleReduction; }
    public String getTextFlashLight() { return textFlashLight; }
    public String getTextFlashSale() { return textFlashSale; }
    public String getTextFlashSaleHourField() { return textFlashSaleHourField; }
    public String getTextFlashSaleQiang() { return textFlashSaleQiang; }
    public String getTextFlashSalesHour() { return textFlashSalesHour; }
    public String getTextFollowCountTooLess() { return textFollowCountTooLess; }
    public String getTextFollowPublicAccount() { return textFollowPublicAccount; }
    public String getTextFollowPublicAccountHint() { return textFollowPublicAccountHint; }
    public String getTextFollowSuccess() { return textFollowSuccess; }
    public String getTextForFree() { return textForFree; }
    public String getTextForSale() { return textForSale; }
    public String getTextForgetPassword() { return textForgetPassword; }
    public String getTextFreeReservation() { return textFreeReservation; }
    public String getTextFreeShipForWholeShop() { return textFreeShipForWholeShop; }
    /**
     * Reads only textFreeShipping; getTextFreeShippingFee on the next line reads the longer key.
     */
    public String getTextFreeShipping() { return textFreeShipping; }
    public String getTextFreeShippingFee() { return textFreeShippingFee; }
    public String getTextFreeShuttle() { return textFreeShuttle; }
    public String getTextFromEndOf() { return textFromEndOf; }
    public String getTextFromTheEndOfField() { return textFromTheEndOfField; }
    public String getTextFrontCamera() { return textFrontCamera; }
    public String getTextFullReduction() { return textFullReduction; }
    public String getTextFullText() { return textFullText; }
    public String getTextFullTimeJob() { return textFullTimeJob; }
    public String getTextFullView() { return textFullView; }
    public String getTextGaodeMap() { return textGaodeMap; }
    public String getTextGarage() { return textGarage; }
    public String getTextGender() { return textGender; }
    public String getTextGeneralSort() { return textGeneralSort; }
    public String getTextGenerateEnterpriseMiniPoster() { return textGenerateEnterpriseMiniPoster; }
    public String getTextGenerateEnterpriseMiniPosterHint() { return textGenerateEnterpriseMiniPosterHint; }
    /**
     * The name begins getTextGet because the field itself starts with textGet; the key read is
     * textGetAddressBeforeYouCanCheckNearbyTakeoutBusiness.
     */
    public String getTextGetAddressBeforeYouCanCheckNearbyTakeoutBusiness() { return textGetAddressBeforeYouCanCheckNearbyTakeoutBusiness; }
    public String getTextGetDirectly() { return textGetDirectly; }
    public String getTextGetForFree() { return textGetForFree; }
    public String getTextGetItNow() { return textGetItNow; }
    public String getTextGetRedFailed() { return textGetRedFailed; }
    public String getTextGiveUp() { return textGiveUp; }
    public String getTextGoAndSee() { return textGoAndSee; }
    public String getTextGoCreate() { return textGoCreate; }
    public String getTextGoPerfect() { return textGoPerfect; }
    public String getTextGoPublish() { return textGoPublish; }
    public String getTextGoPurchase() { return textGoPurchase; }
    public String getTextGoSelect() { return textGoSelect; }
    public String getTextGoSetting() { return textGoSetting; }
    public String getTextGoSpecific() { return textGoSpecific; }
    public String getTextGoToCheckIn() { return textGoToCheckIn; }
    public String getTextGoToLookForJob() { return textGoToLookForJob; }
    public String getTextGoToUse() { return textGoToUse; }
    public String getTextGoodReviewsFirst() { return textGoodReviewsFirst; }
    public String getTextGoogleMap() { return textGoogleMap; }
    public String getTextGrabFirstCommentSuccessfully() { return textGrabFirstCommentSuccessfully; }
    public String getTextGrabItNow() { return textGrabItNow; }
    public String getTextGrabRed() { return textGrabRed; }
    public String getTextGroupTour() { return textGroupTour; }
    public String getTextGroupTuanAd() { return textGroupTuanAd; }
    public String getTextGuarantee() { return textGuarantee; }
    public String getTextHaiLan() { return textHaiLan; }
    public String getTextHasCancelCollect() { return textHasCancelCollect; }
    public String getTextHasCancelPay() { return textHasCancelPay; }
    public String getTextHasCollect() { return textHasCollect; }
    public String getTextHasConcern() { return textHasConcern; }
    public String getTextHasDelivered() { return textHasDelivered; }
    public String getTextHasEnded() { return textHasEnded; }
    public String getTextHasExpiredForCoupleDays() { return textHasExpiredForCoupleDays; }
    public String getTextHasFilterCityBusiness() { return textHasFilterCityBusiness; }
    public String getTextHasGrabRed() { return textHasGrabRed; }
    public String getTextHasInvalid() { return textHasInvalid; }
    public String getTextHasSale() { return textHasSale; }
    public String getTextHasSaveImageToAlbum() { return textHasSaveImageToAlbum; }
    public String getTextHasTuanCount() { return textHasTuanCount; }
    public String getTextHaveAFewYearsOfExperience() { return textHaveAFewYearsOfExperience; }
    public String getTextHaveGetPhoneAndContactAsSoon() { return textHaveGetPhoneAndContactAsSoon; }
    public String getTextHighQualityBusiness() { return textHighQualityBusiness; }
    public String getTextHighestPrice() { return textHighestPrice; }
    public String getTextHighestRating() { return textHighestRating; }
    public String getTextHighestSalary() { return textHighestSalary; }
    /**
     * Returns textHishPriceFirst as stored; the getter mirrors the key's spelling.
     */
    public String getTextHishPriceFirst() { return textHishPriceFirst; }
    public String getTextHistoryAddress() { return textHistoryAddress; }
    public String getTextHistorySearch() { return textHistorySearch; }
    /**
     * Reads the key with the capital D; the getter name keeps it.
     */
    public String getTextHomeDSearchHint() { return textHomeDSearchHint; }
    public String getTextHomepage() { return textHomepage; }
    public String getTextHongRun() { return textHongRun; }
    public String getTextHostUnitDesc() { return textHostUnitDesc; }
    public String getTextHostUnitIs() { return textHostUnitIs; }
    public String getTextHostVenueIs() { return textHostVenueIs; }
    public String getTextHot() { return textHot; }
    public String getTextHotCity() { return textHotCity; }
    public String getTextHotCourse() { return textHotCourse; }
    public String getTextHotDiscussPost() { return textHotDiscussPost; }
    public String getTextHotGroupTuan() { return textHotGroupTuan; }
    public String getTextHotHuoDong() { return textHotHuoDong; }
    public String getTextHotService() { return textHotService; }
    public String getTextHotTopic() { return textHotTopic; }
    public String getTextHotTopicRank() { return textHotTopicRank; }
    public String getTextHotTuanGou() { return textHotTuanGou; }
    public String getTextHotTuanGouDesc() { return textHotTuanGouDesc; }
    public String getTextHotVehicleModel() { return textHotVehicleModel; }
    public String getTextHotelOrHomeStay() { return textHotelOrHomeStay; }
    public String getTextHottest() { return textHottest; }
    /**
     * First of the five hourly-pay getters, which follow the same character order as their fields.
     */
    public String getTextHourlyPayBelow15() { return textHourlyPayBelow15; }
    public String getTextHourlyPayBetween15And30() { return textHourlyPayBetween15And30; }
    public String getTextHourlyPayBetween30And50() { return textHourlyPayBetween30And50; }
    public String getTextHourlyPayBetween50And100() { return textHourlyPayBetween50And100; }
    public String getTextHourlyPayBetweenAbove100() { return textHourlyPayBetweenAbove100; }
    public String getTextHouseActivity() { return textHouseActivity; }
    public String getTextHouseInfo() { return textHouseInfo; }
    public String getTextHouseMap() { return textHouseMap; }
    public String getTextHui() { return textHui; }
    public String getTextHuiBai() { return textHuiBai; }
    public String getTextHuoDong() { return textHuoDong; }
    public String getTextHurry() { return textHurry; }
    public String getTextIAmTheRecruiter() { return textIAmTheRecruiter; }
    public String getTextICreated() { return textICreated; }
    public String getTextIInvolved() { return textIInvolved; }
    public String getTextIProposed() { return textIProposed; }
    public String getTextIWantRecruit() { return textIWantRecruit; }
    public String getTextIWantSettle() { return textIWantSettle; }
    public String getTextIWillPost() { return textIWillPost; }
    public String getTextImage() { return textImage; }
    /**
     * Reads the one never-ask key without "Request"; its Desc and Title partners come right after.
     */
    public String getTextImageCapturePermissionNeverAskHint() { return textImageCapturePermissionNeverAskHint; }
    public String getTextImageCaptureRequestPermissionDesc() { return textImageCaptureRequestPermissionDesc; }
    public String getTextImageCaptureRequestPermissionTitle() { return textImageCaptureRequestPermissionTitle; }
    public String getTextImagePost() { return textImagePost; }
    public String getTextImgNum() { return textImgNum; }
    public String getTextImgOriginal() { return textImgOriginal; }
    public String getTextImmediateRenewal() { return textImmediateRenewal; }
    public String getTextInGeneratePoster() { return textInGeneratePoster; }
    public String getTextInHotPin() { return textInHotPin; }
    public String getTextInHotSale() { return textInHotSale; }
    /**
     * Like the other getters it does no formatting, so any placeholder marks inside the pack
     * string come back untouched.
     */
    public String getTextInLoading() { return textInLoading; }
    public String getTextInLocate() { return textInLocate; }
    public String getTextInOpening() { return textInOpening; }
    public String getTextInParse() { return textInParse; }
    public String getTextInProgress() { return textInProgress; }
    public String getTextInRecruitment() { return textInRecruitment; }
    public String getTextInRest() { return textInRest; }
    public String getTextInSearchImage() { return textInSearchImage; }
    public String getTextInUpload() { return textInUpload; }
    public String getTextInUploadPic() { return textInUploadPic; }
    public String getTextInUploadVideo() { return textInUploadVideo; }
    public String getTextInUploadVoice() { return textInUploadVoice; }
    public String getTextIncludeAccommodation() { return textIncludeAccommodation; }
    public String getTextIncludeMeat() { return textIncludeMeat; }
    public String getTextIndustryAndCommercialInfo() { return textIndustryAndCommercialInfo; }
    public String getTextIndustryArea() { return textIndustryArea; }
    public String getTextInfoCommentNum() { return textInfoCommentNum; }
    public String getTextInfoDetail() { return textInfoDetail; }
    public String getTextInfoTotalCount() { return textInfoTotalCount; }
    public String getTextInputServiceKeyword() { return textInputServiceKeyword; }
    public String getTextInstitution() { return textInstitution; }
    public String getTextInteractiveDating() { return textInteractiveDating; }
    public String getTextIntermediaryStore() { return textIntermediaryStore; }
    public String getTextInternetJobFair() { return textInternetJobFair; }
    public String getTextInternetJobFairHint() { return textInternetJobFairHint; }
    public String getTextInternetRegistrationSuccess() { return textInternetRegistrationSuccess; }
    public String getTextInternetRegistrationSuccessHint() { return textInternetRegistrationSuccessHint; }
    public String getTextInventory() { return textInventory; }
    public String getTextIsSendThisMsgAgain() { return textIsSendThisMsgAgain; }
    public String getTextJian() { return textJian; }
    public String getTextJing() { return textJing; }
    public String getTextJingDian() { return textJingDian; }
    public String getTextJobApplyRecruit() { return textJobApplyRecruit; }
    public String getTextJobApplyRecruitAds() { return textJobApplyRecruitAds; }
    public String getTextJobFair() { return textJobFair; }
    public String getTextJobFairDetail() { return textJobFairDetail; }
    public String getTextJobHunting() { return textJobHunting; }
    public String getTextJobNature() { return textJobNature; }
    public String getTextJobRecruit() { return textJobRecruit; }
    public String getTextJobSearchDetail() { return textJobSearchDetail; }
    public String getTextJobSearchInfo() { return textJobSearchInfo; }
    public String getTextJoinedEnterprise() { return textJoinedEnterprise; }
    public String getTextJourneyVideo() { return textJourneyVideo; }
    public String getTextKan() { return textKan; }
    public String getTextLackOfBalanceAvailableBalanceAmount() { return textLackOfBalanceAvailableBalanceAmount; }
    public String getTextLackOfQuotaAvailableQuotaAmount() { return textLackOfQuotaAvailableQuotaAmount; }
    public String getTextLeaveMessage() { return textLeaveMessage; }
    public String getTextLiShen() { return textLiShen; }
    public String getTextLifeInfo() { return textLifeInfo; }
    public String getTextLikeAndRewardIt() { return textLikeAndRewardIt; }
    /**
     * Returns wording only; no limit is checked here.
     */
    public String getTextLiveCharsLimit() { return textLiveCharsLimit; }
    public String getTextLiveExitHint() { return textLiveExitHint; }
    public String getTextLiveGiftMsg() { return textLiveGiftMsg; }
    public String getTextLiveImageMsg() { return textLiveImageMsg; }
    public String getTextLiveJobFair() { return textLiveJobFair; }
    public String getTextLiveJobFairHint() { return textLiveJobFairHint; }
    public String getTextLiveRedPacketMsg() { return textLiveRedPacketMsg; }
    public String getTextLiveRegistrationSuccess() { return textLiveRegistrationSuccess; }
    public String getTextLiveRegistrationSuccessHint() { return textLiveRegistrationSuccessHint; }
    public String getTextLiveRewardMsg() { return textLiveRewardMsg; }
    public String getTextLiveTimeExpired() { return textLiveTimeExpired; }
    public String getTextLoadMoreComments() { return textLoadMoreComments; }
    public String getTextLoadMoreLeftMessage() { return textLoadMoreLeftMessage; }
    public String getTextLoadNothing() { return textLoadNothing; }
    public String getTextLocFailed() { return textLocFailed; }
    public String getTextLocRetry() { return textLocRetry; }
    public String getTextLocalBusiness() { return textLocalBusiness; }
    public String getTextLocalNews() { return textLocalNews; }
    public String getTextLocalNewsDesc() { return textLocalNewsDesc; }
    public String getTextLocation() { return textLocation; }
    public String getTextLocationNotEnabled() { return textLocationNotEnabled; }
    public String getTextLocationRequestPermissionDesc() { return textLocationRequestPermissionDesc; }
    public String getTextLocationRequestPermissionNeverAskHint() { return textLocationRequestPermissionNeverAskHint; }
    public String getTextLocationRequestPermissionTitle() { return textLocationRequestPermissionTitle; }
    public String getTextLoginErrorHint() { return textLoginErrorHint; }
    public String getTextLoginFirstHint() { return textLoginFirstHint; }
    public String getTextLoginOrRegister() { return textLoginOrRegister; }
    public String getTextLoginUsernameHint() { return textLoginUsernameHint; }
    public String getTextLongAndRecord() { return textLongAndRecord; }
    public String getTextLongPressIdentifyQrcode() { return textLongPressIdentifyQrcode; }
    public String getTextLookForCargo() { return textLookForCargo; }
    public String getTextLookForCargoCar() { return textLookForCargoCar; }
    public String getTextLookForJob() { return textLookForJob; }
    public String getTextLookForPassenger() { return textLookForPassenger; }
    public String getTextLookForPassengerCar() { return textLookForPassengerCar; }
    public String getTextLowPriceFirst() { return textLowPriceFirst; }
    public String getTextLowestPrice() { return textLowestPrice; }
    public String getTextLowestStartPrice() { return textLowestStartPrice; }
    public String getTextMaiCha() { return textMaiCha; }
    public String getTextMail() { return textMail; }
    public String getTextMale() { return textMale; }
    public String getTextManagePosition() { return textManagePosition; }
    public String getTextManagePublish() { return textManagePublish; }
    public String getTextManager() { return textManager; }
    public String getTextManyFamousCompaniesWaitingForYouChoose() { return textManyFamousCompaniesWaitingForYouChoose; }
    public String getTextMapNavigate() { return textMapNavigate; }
    public String getTextMapToFindStore() { return textMapToFindStore; }
    public String getTextMaxChooseFiveItems() { return textMaxChooseFiveItems; }
    public String getTextMaxChooseThreeItems() { return textMaxChooseThreeItems; }
    public String getTextMaxRewardAmountHint() { return textMaxRewardAmountHint; }
    public String getTextMaximumCountOfPostItemsAtATime() { return textMaximumCountOfPostItemsAtATime; }
    public String getTextMediaNum() { return textMediaNum; }
    public String getTextMerchantDelivery() { return textMerchantDelivery; }
    public String getTextMessage() { return textMessage; }
    /**
     * Returns the text as stored; the number in the name is not used by any code in this class.
     */
    public String getTextMessageMaxOf200Words() { return textMessageMaxOf200Words; }
    public String getTextMessageNoDataHint() { return textMessageNoDataHint; }
    public String getTextMiao() { return textMiao; }
    public String getTextMiniVideo() { return textMiniVideo; }
    public String getTextMinimumDeliveryOnZero() { return textMinimumDeliveryOnZero; }
    public String getTextModifyMyContactInfo() { return textModifyMyContactInfo; }
    public String getTextMonth() { return textMonth; }
    public String getTextMonthRental() { return textMonthRental; }
    /**
     * The monthly-pay getters keep the field order, so Between10kAnd15k comes before
     * Between3kAnd5k here too.
     */
    public String getTextMonthlyPayAbove15k() { return textMonthlyPayAbove15k; }
    public String getTextMonthlyPayBelow3k() { return textMonthlyPayBelow3k; }
    public String getTextMonthlyPayBetween10kAnd15k() { return textMonthlyPayBetween10kAnd15k; }
    public String getTextMonthlyPayBetween3kAnd5k() { return textMonthlyPayBetween3kAnd5k; }
    public String getTextMonthlyPayBetween5kAnd8k() { return textMonthlyPayBetween5kAnd8k; }
    public String getTextMonthlyPayBetween8kAnd10k() { return textMonthlyPayBetween8kAnd10k; }
    public String getTextMore() { return textMore; }
    public String getTextMoreBrand() { return textMoreBrand; }
    public String getTextMoreCategory() { return textMoreCategory; }
    public String getTextMoreHighQualityBusiness() { return textMoreHighQualityBusiness; }
    public String getTextMoreNews() { return textMoreNews; }
    public String getTextMoreNewsContent() { return textMoreNewsContent; }
    public String getTextMoreOfflineStore() { return textMoreOfflineStore; }
    public String getTextMorePersonalCars() { return textMorePersonalCars; }
    public String getTextMoreService() { return textMoreService; }
    public String getTextMoreSpecificArticles() { return textMoreSpecificArticles; }
    public String getTextMoreThanOnePraiseHint() { return textMoreThanOnePraiseHint; }
    public String getTextMoreTopics() { return textMoreTopics; }
    public String getTextMortgageCalculation() { return textMortgageCalculation; }
    public String getTextMostEvaluation() { return textMostEvaluation; }
    public String getTextMyAddress() { return textMyAddress; }
    public String getTextMyAlbum() { return textMyAlbum; }
    public String getTextMyAround() { return textMyAround; }
    public String getTextMyPublish() { return textMyPublish; }
    public String getTextMyRecruitIntention() { return textMyRecruitIntention; }
    public String getTextNannyMother() { return textNannyMother; }
    public String getTextNavigate() { return textNavigate; }
    public String getTextNearby() { return textNearby; }
    public String getTextNearbyAddress() { return textNearbyAddress; }
    public String getTextNearbyAndDynamic() { return textNearbyAndDynamic; }
    public String getTextNearbyBusiness() { return textNearbyBusiness; }
    public String getTextNearbyDynamic() { return textNearbyDynamic; }
    public String getTextNearbyFood() { return textNearbyFood; }
    public String getTextNearbyPeople() { return textNearbyPeople; }
    public String getTextNegotiate() { return textNegotiate; }
    public String getTextNetworkOffline() { return textNetworkOffline; }
    public String getTextNetworkRefreshHint() { return textNetworkRefreshHint; }
    public String getTextNewHouse() { return textNewHouse; }
    public String getTextNewShop() { return textNewShop; }
    public String getTextNewest() { return textNewest; }
    public String getTextNewestEnterprise() { return textNewestEnterprise; }
    public String getTextNewestJobSearch() { return textNewestJobSearch; }
    public String getTextNewestPost() { return textNewestPost; }
    public String getTextNewestRecruitment() { return textNewestRecruitment; }
    public String getTextNews() { return textNews; }
    public String getTextNextCategory() { return textNextCategory; }
    public String getTextNoAvailablePosition() { return textNoAvailablePosition; }
    /**
     * getTextNoData and getTextNoDataYet read different keys; neither falls back to the other.
     */
    public String getTextNoData() { return textNoData; }
    public String getTextNoDataYet() { return textNoDataYet; }
    public String getTextNoDescYet() { return textNoDescYet; }
    public String getTextNoFoundRelatedAddress() { return textNoFoundRelatedAddress; }
    public String getTextNoFoundRelatedCommodityAndChangeKeywordToTry() { return textNoFoundRelatedCommodityAndChangeKeywordToTry; }
    public String getTextNoHuodongCommodity() { return textNoHuodongCommodity; }
    public String getTextNoLimit() { return textNoLimit; }
    public String getTextNoLimitEducation() { return textNoLimitEducation; }
    public String getTextNoLimitExperience() { return textNoLimitExperience; }
    public String getTextNoLocInfo() { return textNoLocInfo; }
    public String getTextNoLocation() { return textNoLocation; }
    public String getTextNoMallStoresInThisArea() { return textNoMallStoresInThisArea; }
    public String getTextNoMore() { return textNoMore; }
    public String getTextNoMorePromptThenDeliveryDefaultResume() { return textNoMorePromptThenDeliveryDefaultResume; }
    public String getTextNoMoreRecentDeliveries() { return textNoMoreRecentDeliveries; }
    public String getTextNoOvertimeWork() { return textNoOvertimeWork; }
    public String getTextNoPositionDetail() { return textNoPositionDetail; }
    public String getTextNoPraiseHint() { return textNoPraiseHint; }
    public String getTextNoRating() { return textNoRating; }
    public String getTextNoRelatedEnterpriseAndChangeSelectionsToTry() { return textNoRelatedEnterpriseAndChangeSelectionsToTry; }
    public String getTextNoRelatedNews() { return textNoRelatedNews; }
    public String getTextNoRelatedPositionAndChangeSelectionsToTry() { return textNoRelatedPositionAndChangeSelectionsToTry; }
    public String getTextNoRelatedResults() { return textNoRelatedResults; }
    public String getTextNoRelatedResultsAndChangeKeywordTry() { return textNoRelatedResultsAndChangeKeywordTry; }
    public String getTextNoRelatedResultsAndLookAtOthers() { return textNoRelatedResultsAndLookAtOthers; }
    public String getTextNoRelatedResultsAndTrySearchOtherStores() { return textNoRelatedResultsAndTrySearchOtherStores; }
    public String getTextNoUsernameHolder() { return textNoUsernameHolder; }
    public String getTextNobodyCommentYetAndISayACoupleOfThings() { return textNobodyCommentYetAndISayACoupleOfThings; }
    public String getTextNoneOfAbove() { return textNoneOfAbove; }
    public String getTextNoneOfAvailablePositionToRegistration() { return textNoneOfAvailablePositionToRegistration; }
    public String getTextNoneOfAvailablePositionToRegistrationDesc() { return textNoneOfAvailablePositionToRegistrationDesc; }
    public String getTextNongLie() { return textNongLie; }
    public String getTextNotCertificate() { return textNotCertificate; }
    public String getTextNotCompleteToUse() { return textNotCompleteToUse; }
    public String getTextNotPerfect() { return textNotPerfect; }
    public String getTextNotPublish() { return textNotPublish; }
    public String getTextNotRecommendToPostPositions() { return textNotRecommendToPostPositions; }
    public String getTextNoteDescription() { return textNoteDescription; }
    public String getTextNotificationMsgTitle() { return textNotificationMsgTitle; }
    public String getTextNotificationNoDataHint() { return textNotificationNoDataHint; }
    public String getTextNotificationRequestPermissionDesc() { return textNotificationRequestPermissionDesc; }
    public String getTextNotificationRequestPermissionNeverAskHint() { return textNotificationRequestPermissionNeverAskHint; }
    public String getTextNotificationRequestPermissionTitle() { return textNotificationRequestPermissionTitle; }
    public String getTextNumberOfComment() { return textNumberOfComment; }
    public String getTextNumberOfPhotos() { return textNumberOfPhotos; }
    public String getTextNumberOfRecruits() { return textNumberOfRecruits; }
    public String getTextNumberOfReply() { return textNumberOfReply; }
    public String getTextNumberOfSameCommodity() { return textNumberOfSameCommodity; }
    public String getTextNumberOfTuan() { return textNumberOfTuan; }
    public String getTextOfficeBuilding() { return textOfficeBuilding; }
    public String getTextOfficialWechat() { return textOfficialWechat; }
    public String getTextOfflineStore() { return textOfflineStore; }
    public String getTextOkNews() { return textOkNews; }
    public String getTextOkNewsDesc() { return textOkNewsDesc; }
    /**
     * Reads textOnLineNum with capital L; getTextOnlineContact reads a lower-case "Online" key.
     */
    public String getTextOnLineNum() { return textOnLineNum; }
    public String getTextOnRentCountTao() { return textOnRentCountTao; }
    public String getTextOnSale() { return textOnSale; }
    public String getTextOnSaleCount() { return textOnSaleCount; }
    public String getTextOnSaleCountTao() { return textOnSaleCountTao; }
    public String getTextOneDayTour() { return textOneDayTour; }
    public String getTextOneKeyDeliveryHint() { return textOneKeyDeliveryHint; }
    public String getTextOneKeyLogin() { return textOneKeyLogin; }
    public String getTextOnlineContact() { return textOnlineContact; }
    public String getTextOnlineVideoAddress() { return textOnlineVideoAddress; }
    public String getTextOnlyLeft() { return textOnlyLeft; }
    /**
     * Reads the "Prise" key; getTextMoreThanOnePraiseHint reads the "Praise" one.
     */
    public String getTextOnlyOnePriseHint() { return textOnlyOnePriseHint; }
    public String getTextOnlyUploader() { return textOnlyUploader; }
    public String getTextOnlyWatchFemale() { return textOnlyWatchFemale; }
    public String getTextOnlyWatchMale() { return textOnlyWatchMale; }
    public String getTextOpenAMembershipAccount() { return textOpenAMembershipAccount; }
    public String getTextOpenFor24Hours() { return textOpenFor24Hours; }
    public String getTextOpenLight() { return textOpenLight; }
    public String getTextOpenTuan() { return textOpenTuan; }
    public String getTextOpeningTime() { return textOpeningTime; }
    public String getTextOrderCoupon() { return textOrderCoupon; }
    public String getTextOrderFoodImmediately() { return textOrderFoodImmediately; }
    public String getTextOrderTimeoutHint() { return textOrderTimeoutHint; }
    public String getTextOrganizerOrHost() { return textOrganizerOrHost; }
    public String getTextOrganizerOrHostUnit() { return textOrganizerOrHostUnit; }
    public String getTextOriginal() { return textOriginal; }
    public String getTextOutOfDateTime() { return textOutOfDateTime; }
    public String getTextOutOfSale() { return textOutOfSale; }
    public String getTextOverallNav() { return textOverallNav; }
    public String getTextOvertimeWork() { return textOvertimeWork; }
    /**
     * Getter for the key with capital L in "PLease"; its name carries the same casing.
     */
    public String getTextPLeaseLoginOrRegisterFirst() { return textPLeaseLoginOrRegisterFirst; }
    public String getTextParkAvailable() { return textParkAvailable; }
    public String getTextParseFailed() { return textParseFailed; }
    public String getTextPartTimeJob() { return textPartTimeJob; }
    public String getTextPassengerPublishTripHint() { return textPassengerPublishTripHint; }
    public String getTextPasswordLogin() { return textPasswordLogin; }
    public String getTextPasteVideoUrl() { return textPasteVideoUrl; }
    public String getTextPayCancel() { return textPayCancel; }
    public String getTextPayFailed() { return textPayFailed; }
    public String getTextPayImmediately() { return textPayImmediately; }
    public String getTextPayLeftTime() { return textPayLeftTime; }
    public String getTextPayOnDelivery() { return textPayOnDelivery; }
    public String getTextPaySuccess() { return textPaySuccess; }
    public String getTextPayToGetCurrentPhone() { return textPayToGetCurrentPhone; }
    public String getTextPending() { return textPending; }
    public String getTextPeopleCount() { return textPeopleCount; }
    public String getTextPeopleHunting() { return textPeopleHunting; }
    public String getTextPerfectEnterpriseInfo() { return textPerfectEnterpriseInfo; }
    public String getTextPersonAge() { return textPersonAge; }
    public String getTextPersonCount() { return textPersonCount; }
    public String getTextPersonReadNum() { return textPersonReadNum; }
    public String getTextPersonalVehicle() { return textPersonalVehicle; }
    public String getTextPhone() { return textPhone; }
    public String getTextPhoneCommunicate() { return textPhoneCommunicate; }
    public String getTextPhoneContact() { return textPhoneContact; }
    public String getTextPhoneLogin() { return textPhoneLogin; }
    public String getTextPickUpBySelf() { return textPickUpBySelf; }
    public String getTextPinTuan() { return textPinTuan; }
    public String getTextPinTuanSpecial() { return textPinTuanSpecial; }
    /**
     * Reads the lower-case "Pintuan" key, apart from getTextPinTuan and getTextPinTuanSpecial
     * above.
     */
    public String getTextPintuanPrice() { return textPintuanPrice; }
    public String getTextPlaceholderMap() { return textPlaceholderMap; }
    public String getTextPlatformDistribution() { return textPlatformDistribution; }
    public String getTextPleaseBindPhoneToProtectYourPrivacy() { return textPleaseBindPhoneToProtectYourPrivacy; }
    public String getTextPleaseCallSoonBeforeCountdownEnd() { return textPleaseCallSoonBeforeCountdownEnd; }
    public String getTextPleaseChoose() { return textPleaseChoose; }
    public String getTextPleaseChooseRecruitIntention() { return textPleaseChooseRecruitIntention; }
    public String getTextPleaseEnterKeywords() { return textPleaseEnterKeywords; }
    public String getTextPleaseEnterShippingAddress() { return textPleaseEnterShippingAddress; }
    public String getTextPleaseEnterYourEnterpriseFullName() { return textPleaseEnterYourEnterpriseFullName; }
    public String getTextPleaseFillIn() { return textPleaseFillIn; }
    public String getTextPleaseFillInEnterpriseName() { return textPleaseFillInEnterpriseName; }
    public String getTextPleaseFillInPhoneNumber() { return textPleaseFillInPhoneNumber; }
    public String getTextPleaseInputCorrectPhoneNumber() { return textPleaseInputCorrectPhoneNumber; }
    public String getTextPleaseInputPassword() { return textPleaseInputPassword; }
    public String getTextPleaseInputPhoneNumber() { return textPleaseInputPhoneNumber; }
    public String getTextPleaseInputUsernameHint() { return textPleaseInputUsernameHint; }
    public String getTextPleaseInputVerifyCode() { return textPleaseInputVerifyCode; }
    public String getTextPleaseSelectPositionFirst() { return textPleaseSelectPositionFirst; }
    public String getTextPleaseSelectShippingAddress() { return textPleaseSelectShippingAddress; }
    public String getTextPleaseShelvesAtLeastTwoPositions() { return textPleaseShelvesAtLeastTwoPositions; }
    public String getTextPleaseShelvesAtLeastTwoPositionsDesc() { return textPleaseShelvesAtLeastTwoPositionsDesc; }
    public String getTextPleaseUsePhoneToCall() { return textPleaseUsePhoneToCall; }
    public String getTextPlentyOfJobsToChooseFrom() { return textPlentyOfJobsToChooseFrom; }
    /**
     * Reads textPm12To18; the digits stay part of the name and nothing converts them.
     */
    public String getTextPm12To18() { return textPm12To18; }
    public String getTextPm18To24() { return textPm18To24; }
    public String getTextPosition() { return textPosition; }
    public String getTextPositionDesc() { return textPositionDesc; }
    public String getTextPositionDetail() { return textPositionDetail; }
    public String getTextPositionHasTakenDown() { return textPositionHasTakenDown; }
    public String getTextPositionInAudit() { return textPositionInAudit; }
    public String getTextPositionNature() { return textPositionNature; }
    public String getTextPositionRequirements() { return textPositionRequirements; }
    public String getTextPositionType() { return textPositionType; }
    public String getTextPositiveOrder() { return textPositiveOrder; }
    public String getTextPost() { return textPost; }
    public String getTextPostBody() { return textPostBody; }
    public String getTextPostCategory() { return textPostCategory; }
    public String getTextPostContentHint() { return textPostContentHint; }
    public String getTextPostTitleHint() { return textPostTitleHint; }
    public String getTextPostViewCount() { return textPostViewCount; }
    public String getTextPractiseJob() { return textPractiseJob; }
    public String getTextPraise() { return textPraise; }
    public String getTextPreview() { return textPreview; }
    public String getTextPreviewModeHint() { return textPreviewModeHint; }
    public String getTextPriceAscending() { return textPriceAscending; }
    public String getTextPriceDescending() { return textPriceDescending; }
    public String getTextPriceNegotiate() { return textPriceNegotiate; }
    public String getTextPricePending() { return textPricePending; }
    public String getTextPriceRange() { return textPriceRange; }
    public String getTextPrivacyGuide() { return textPrivacyGuide; }
    public String getTextPrivacyTip1() { return textPrivacyTip1; }
    public String getTextPrivacyTip2() { return textPrivacyTip2; }
    public String getTextPrivateRoomsAvailable() { return textPrivateRoomsAvailable; }
    public String getTextPrizeHasArrive() { return textPrizeHasArrive; }
    public String getTextProfessionalMatcher() { return textProfessionalMatcher; }
    public String getTextProhibitPostingOfSelfPostedPositions() { return textProhibitPostingOfSelfPostedPositions; }
    public String getTextPromotionInShop() { return textPromotionInShop; }
    public String getTextPromotionRedEnvelope() { return textPromotionRedEnvelope; }
    public String getTextProvidedPosition() { return textProvidedPosition; }
    public String getTextPublish() { return textPublish; }
    public String getTextPublishAtOnce() { return textPublishAtOnce; }
    public String getTextPublishCountOfInfo() { return textPublishCountOfInfo; }
    public String getTextPublishDate() { return textPublishDate; }
    public String getTextPublishDynamic() { return textPublishDynamic; }
    public String getTextPublishInfoOnCarDepartureThenWaitPassengerToContact() { return textPublishInfoOnCarDepartureThenWaitPassengerToContact; }
    public String getTextPublishInfoOnCarUseThenWaitOwnerToContact() { return textPublishInfoOnCarUseThenWaitOwnerToContact; }
    public String getTextPublishJobSearch() { return textPublishJobSearch; }
    public String getTextPublishMoreDynamic() { return textPublishMoreDynamic; }
    public String getTextPublishPosition() { return textPublishPosition; }
    public String getTextPublishPost() { return textPublishPost; }
    public String getTextPublishRecruitPosition() { return textPublishRecruitPosition; }
    public String getTextPublishRecruitment() { return textPublishRecruitment; }
    public String getTextPublishTrip() { return textPublishTrip; }
    public String getTextPublishVideoHint() { return textPublishVideoHint; }
    public String getTextQi() { return textQi; }
    public String getTextQiangGou() { return textQiangGou; }
    public String getTextQualityCertification() { return textQualityCertification; }
    public String getTextQuan() { return textQuan; }
    public String getTextQueren() { return textQueren; }
    public String getTextQuickJobSearch() { return textQuickJobSearch; }
    public String getTextQuickLogin() { return textQuickLogin; }
    public String getTextQuickPublish() { return textQuickPublish; }
    public String getTextQuickPublishInfoDesc() { return textQuickPublishInfoDesc; }
    public String getTextQuickPublishRecruitmentOrJobSearchInfo() { return textQuickPublishRecruitmentOrJobSearchInfo; }
    public String getTextQuickRecruitment() { return textQuickRecruitment; }
    public String getTextQuiteFast() { return textQuiteFast; }
    public String getTextQuiteSlow() { return textQuiteSlow; }
    public String getTextRailwayTicket() { return textRailwayTicket; }
    public String getTextRankingList() { return textRankingList; }
    public String getTextRead() { return textRead; }
    public String getTextReadNum() { return textReadNum; }
    public String getTextRealCertificate() { return textRealCertificate; }
    public String getTextRealPrice() { return textRealPrice; }
    /**
     * Reads textRecVIP, which sorts before textReceive, so its getter comes first too.
     */
    public String getTextRecVIP() { return textRecVIP; }
    public String getTextReceive() { return textReceive; }
    public String getTextReceiveUp() { return textReceiveUp; }
    public String getTextReceiveVerifyCode() { return textReceiveVerifyCode; }
    public String getTextRecentCountOfResume() { return textRecentCountOfResume; }
    public String getTextRecentDealCount() { return textRecentDealCount; }
    public String getTextRecentHotInRecruit() { return textRecentHotInRecruit; }
    public String getTextRecentOrderCount() { return textRecentOrderCount; }
    public String getTextRecentStart() { return textRecentStart; }
    public String getTextRecommend() { return textRecommend; }
    public String getTextRecommendBusiness() { return textRecommendBusiness; }
    public String getTextRecommendBusinessAds() { return textRecommendBusinessAds; }
    public String getTextRecommendEnterprise() { return textRecommendEnterprise; }
    public String getTextRecommendEstate() { return textRecommendEstate; }
    public String getTextRecommendForYou() { return textRecommendForYou; }
    public String getTextRecommendFriend() { return textRecommendFriend; }
    public String getTextRecommendJobSearch() { return textRecommendJobSearch; }
    public String getTextRecommendPosition() { return textRecommendPosition; }
    public String getTextRecommendPositionWithIntentionHint() { return textRecommendPositionWithIntentionHint; }
    public String getTextRecommendRecruitment() { return textRecommendRecruitment; }
    public String getTextRecommendSuitableContentAccordingToYourWorkplaceIdentify() { return textRecommendSuitableContentAccordingToYourWorkplaceIdentify; }
    public String getTextRecommendTuan() { return textRecommendTuan; }
    public String getTextRecommendTuanAd() { return textRecommendTuanAd; }
    public String getTextRecommendVehicleModel() { return textRecommendVehicleModel; }
    public String getTextRecord() { return textRecord; }
    public String getTextRecordRequestPermissionDesc() { return textRecordRequestPermissionDesc; }
    public String getTextRecordRequestPermissionNeverAskHint() { return textRecordRequestPermissionNeverAskHint; }
    public String getTextRecordRequestPermissionTitle() { return textRecordRequestPermissionTitle; }
    public String getTextRecordTimeTooShort() { return textRecordTimeTooShort; }
    public String getTextRecruitApply() { return textRecruitApply; }
    public String getTextRecruitCampaign() { return textRecruitCampaign; }
    public String getTextRecruitCount() { return textRecruitCount; }
    public String getTextRecruitEnterprise() { return textRecruitEnterprise; }
    public String getTextRecruitGeneralLaborDesc() { return textRecruitGeneralLaborDesc; }
    public String getTextRecruitGeneralLaborTitle() { return textRecruitGeneralLaborTitle; }
    public String getTextRecruitPosition() { return textRecruitPosition; }
    public String getTextRecruitRequirement() { return textRecruitRequirement; }
    public String getTextRecruitWarning() { return textRecruitWarning; }
    public String getTextRecruitmentDetail() { return textRecruitmentDetail; }
    public String getTextRecruitmentInfo() { return textRecruitmentInfo; }
    public String getTextRedEnvelopesBeingDelivered() { return textRedEnvelopesBeingDelivered; }
    public String getTextRedFrom() { return textRedFrom; }
    public String getTextRedHasGetHint() { return textRedHasGetHint; }
    public String getTextRedHasGetOut() { return textRedHasGetOut; }
    public String getTextRedHasOut() { return textRedHasOut; }
    public String getTextRedKeTiXian() { return textRedKeTiXian; }
    public String getTextRedMotivationHint() { return textRedMotivationHint; }
    public String getTextRedPrize() { return textRedPrize; }
    public String getTextRefresh() { return textRefresh; }
    public String getTextRegisterOffHint() { return textRegisterOffHint; }
    public String getTextRegistrationCommit() { return textRegistrationCommit; }
    public String getTextRelatedRecommend() { return textRelatedRecommend; }
    public String getTextRelatedTopicName() { return textRelatedTopicName; }
    public String getTextRemove() { return textRemove; }
    public String getTextRent() { return textRent; }
    public String getTextRentHouse() { return textRentHouse; }
    public String getTextRentHouseRes() { return textRentHouseRes; }
    public String getTextRentHouseResAds() { return textRentHouseResAds; }
    public String getTextRentSize() { return textRentSize; }
    public String getTextRepeatDeliveryInShortPeriodsHint() { return textRepeatDeliveryInShortPeriodsHint; }
    public String getTextReply() { return textReply; }
    public String getTextReplySomeone() { return textReplySomeone; }
    public String getTextReplySuccess() { return textReplySuccess; }
    public String getTextReplySuccessToAudit() { return textReplySuccessToAudit; }
    public String getTextReport() { return textReport; }
    public String getTextReportSomeOneVideo() { return textReportSomeOneVideo; }
    /**
     * The seven report-type getters are separate methods; code that wants type n must call the
     * matching getter, since the class offers no lookup by number.
     */
    public String getTextReportType1() { return textReportType1; }
    public String getTextReportType2() { return textReportType2; }
    public String getTextReportType3() { return textReportType3; }
    public String getTextReportType4() { return textReportType4; }
    public String getTextReportType5() { return textReportType5; }
    public String getTextReportType6() { return textReportType6; }
    public String getTextReportType7() { return textReportType7; }
    public String getTextRequestPermission() { return textRequestPermission; }
    /**
     * Returns textReruitPositionNum under that exact spelling.
     */
    public String getTextReruitPositionNum() { return textReruitPositionNum; }
    public String getTextReservationFee() { return textReservationFee; }
    public String getTextReset() { return textReset; }
    public String getTextResoldHouse() { return textResoldHouse; }
    public String getTextResoldInfo() { return textResoldInfo; }
    public String getTextResou() { return textResou; }
    public String getTextResumeHasNotChecked() { return textResumeHasNotChecked; }
    public String getTextResumeToPerfect() { return textResumeToPerfect; }
    public String getTextResumeToPerfectDesc() { return textResumeToPerfectDesc; }
    public String getTextResumeToPerfectToDelivery() { return textResumeToPerfectToDelivery; }
    public String getTextReturnAnytime() { return textReturnAnytime; }
    public String getTextReturnToRetryReward() { return textReturnToRetryReward; }
    public String getTextRetweetForPrizeHint() { return textRetweetForPrizeHint; }
    public String getTextReverseOrder() { return textReverseOrder; }
    public String getTextRewardAdExpiredHint() { return textRewardAdExpiredHint; }
    public String getTextRewardAmount() { return textRewardAmount; }
    public String getTextRewardFailed() { return textRewardFailed; }
    public String getTextRewardFailedHint() { return textRewardFailedHint; }
    public String getTextRewardProtocol() { return textRewardProtocol; }
    public String getTextRewardResult() { return textRewardResult; }
    public String getTextRewardSuccess() { return textRewardSuccess; }
    public String getTextRewardSuccessBackCountdown() { return textRewardSuccessBackCountdown; }
    public String getTextRewardSuccessHint() { return textRewardSuccessHint; }
    public String getTextRewardSupport() { return textRewardSupport; }
    public String getTextRewardTitle() { return textRewardTitle; }
    public String getTextRewardVideoAdLoadFailedToast() { return textRewardVideoAdLoadFailedToast; }
    public String getTextRewards() { return textRewards; }
    public String getTextRob() { return textRob; }
    public String getTextSalary() { return textSalary; }
    public String getTextSalaryNegotiate() { return textSalaryNegotiate; }
    public String getTextSales() { return textSales; }
    public String getTextSalesFirst() { return textSalesFirst; }
    public String getTextSandTable() { return textSandTable; }
    public String getTextSaveAmountParam() { return textSaveAmountParam; }
    public String getTextSaveImage() { return textSaveImage; }
    public String getTextSaveTheImage() { return textSaveTheImage; }
    public String getTextSaveTimeAndConvenient() { return textSaveTimeAndConvenient; }
    public String getTextSaveVideo() { return textSaveVideo; }
    public String getTextSaySomething() { return textSaySomething; }
    public String getTextScan() { return textScan; }
    public String getTextScanNoResult() { return textScanNoResult; }
    public String getTextScanTip() { return textScanTip; }
    public String getTextSceneryTicket() { return textSceneryTicket; }
    /**
     * A JSON true for textSearch would come back as "true", since Gson's String reading turns
     * booleans into their text.
     */
    public String getTextSearch() { return textSearch; }
    public String getTextSearchAddress() { return textSearchAddress; }
    public String getTextSearchAround() { return textSearchAround; }
    public String getTextSearchEnterprise() { return textSearchEnterprise; }
    public String getTextSearchFriend() { return textSearchFriend; }
    public String getTextSearchHint() { return textSearchHint; }
    public String getTextSearchJobs() { return textSearchJobs; }
    public String getTextSearchLocation() { return textSearchLocation; }
    public String getTextSearchPosition() { return textSearchPosition; }
    public String getTextSearchPositionOrEnterprise() { return textSearchPositionOrEnterprise; }
    public String getTextSearchRelatedResultsWithKeyword() { return textSearchRelatedResultsWithKeyword; }
    public String getTextSearchResult() { return textSearchResult; }
    public String getTextSeasonalHot() { return textSeasonalHot; }
    public String getTextSeatNumber() { return textSeatNumber; }
    public String getTextSecondKill() { return textSecondKill; }
    public String getTextSecondKillPrice() { return textSecondKillPrice; }
    public String getTextSecurityProtectUserPrivacy() { return textSecurityProtectUserPrivacy; }
    public String getTextSelectAddress() { return textSelectAddress; }
    public String getTextSelectArea() { return textSelectArea; }
    public String getTextSelectCity() { return textSelectCity; }
    public String getTextSelectPositionsToGenerateTemplateHint() { return textSelectPositionsToGenerateTemplateHint; }
    public String getTextSelectReportCategory() { return textSelectReportCategory; }
    public String getTextSelectShippingAddress() { return textSelectShippingAddress; }
    public String getTextSelectShowPosition() { return textSelectShowPosition; }
    public String getTextSelectTemplates() { return textSelectTemplates; }
    public String getTextSelectVideo() { return textSelectVideo; }
    public String getTextSelection() { return textSelection; }
    public String getTextSelectionBrands() { return textSelectionBrands; }
    public String getTextSelectionBusiness() { return textSelectionBusiness; }
    public String getTextSelectionHotel() { return textSelectionHotel; }
    public String getTextSelectionHouse() { return textSelectionHouse; }
    public String getTextSelectionSet() { return textSelectionSet; }
    public String getTextSelfDefine() { return textSelfDefine; }
    public String getTextSell() { return textSell; }
    public String getTextSend() { return textSend; }
    public String getTextSendLocation() { return textSendLocation; }
    public String getTextSendMsgRequestPermissionDesc() { return textSendMsgRequestPermissionDesc; }
    public String getTextSendMsgRequestPermissionNeverAskHint() { return textSendMsgRequestPermissionNeverAskHint; }
    public String getTextSendMsgRequestPermissionTitle() { return textSendMsgRequestPermissionTitle; }
    public String getTextSendToSomeOne() { return textSendToSomeOne; }
    public String getTextServiceDiscount() { return textServiceDiscount; }
    public String getTextSetAddress() { return textSetAddress; }
    public String getTextSetAddressHint() { return textSetAddressHint; }
    public String getTextSetDefaultResumeWarmTip() { return textSetDefaultResumeWarmTip; }
    public String getTextSetExpectWorkingAddressHint() { return textSetExpectWorkingAddressHint; }
    public String getTextSetOtherAddress() { return textSetOtherAddress; }
    public String getTextSetPaymentPassword() { return textSetPaymentPassword; }
    public String getTextSetPaymentPasswordHint() { return textSetPaymentPasswordHint; }
    public String getTextSetPaymentPasswordReminder() { return textSetPaymentPasswordReminder; }
    public String getTextSetPaymentPasswordToast() { return textSetPaymentPasswordToast; }
    public String getTextSettle() { return textSettle; }
    public String getTextSettleBusiness() { return textSettleBusiness; }
    public String getTextSfcReportAtOnce() { return textSfcReportAtOnce; }
    public String getTextSfcWarning1() { return textSfcWarning1; }
    public String getTextSfcWarning2() { return textSfcWarning2; }
    public String getTextShare() { return textShare; }
    public String getTextShareSuccess() { return textShareSuccess; }
    public String getTextShippingCostStartAt() { return textShippingCostStartAt; }
    public String getTextShop() { return textShop; }
    public String getTextShopCoupon() { return textShopCoupon; }
    public String getTextShortVideo() { return textShortVideo; }
    public String getTextShowCountOfStores() { return textShowCountOfStores; }
    /**
     * Reads textSign only; getTextSignImmediately, getTextSignIn, getTextSignNum and getTextSignUp
     * each read their own longer key.
     */
    public String getTextSign() { return textSign; }
    public String getTextSignImmediately() { return textSignImmediately; }
    public String getTextSignIn() { return textSignIn; }
    public String getTextSignNum() { return textSignNum; }
    public String getTextSignUp() { return textSignUp; }
    public String getTextSimilarPosition() { return textSimilarPosition; }
    public String getTextSimilarRecruitment() { return textSimilarRecruitment; }
    public String getTextSingleDayRest() { return textSingleDayRest; }
    public String getTextSkipAndCasualLook() { return textSkipAndCasualLook; }
    public String getTextSlow() { return textSlow; }
    public String getTextSmartSort() { return textSmartSort; }
    public String getTextSmsLogin() { return textSmsLogin; }
    public String getTextSmsLoginOfManageInfoDesc() { return textSmsLoginOfManageInfoDesc; }
    public String getTextSoSorry() { return textSoSorry; }
    public String getTextSoldCount() { return textSoldCount; }
    public String getTextSoldOut() { return textSoldOut; }
    public String getTextSource() { return textSource; }
    public String getTextSpeakYourOpinion() { return textSpeakYourOpinion; }
    public String getTextSpecialActivity() { return textSpecialActivity; }
    public String getTextSpecialArea() { return textSpecialArea; }
    public String getTextSpecialEstate() { return textSpecialEstate; }
    public String getTextSpecialKill() { return textSpecialKill; }
    public String getTextSpecialOfferCount() { return textSpecialOfferCount; }
    public String getTextSpecialOfferCountLess() { return textSpecialOfferCountLess; }
    public String getTextSpecialPrice() { return textSpecialPrice; }
    public String getTextSpecific() { return textSpecific; }
    public String getTextSpotRecommend() { return textSpotRecommend; }
    public String getTextStandard() { return textStandard; }
    public String getTextStart() { return textStart; }
    public String getTextStartDownload() { return textStartDownload; }
    public String getTextStartOff() { return textStartOff; }
    public String getTextStartPoint() { return textStartPoint; }
    public String getTextStartPrice() { return textStartPrice; }
    public String getTextStartSoon() { return textStartSoon; }
    public String getTextStartTime() { return textStartTime; }
    public String getTextSticky() { return textSticky; }
    public String getTextStorageRequestPermissionDesc() { return textStorageRequestPermissionDesc; }
    public String getTextStorageRequestPermissionNeverAskHint() { return textStorageRequestPermissionNeverAskHint; }
    public String getTextStorageRequestPermissionTitle() { return textStorageRequestPermissionTitle; }
    public String getTextStrictSelection() { return textStrictSelection; }
    /**
     * Returns null, not an empty string, when the pack has no "textSubmit"; only a pack value of
     * "" gives "".
     */
    public String getTextSubmit() { return textSubmit; }
    public String getTextSubtitle() { return textSubtitle; }
    public String getTextSuccessSettle() { return textSuccessSettle; }
    public String getTextSystemAnnounce() { return textSystemAnnounce; }
    public String getTextSystemNotification() { return textSystemNotification; }
    public String getTextTable() { return textTable; }
    public String getTextTap() { return textTap; }
    public String getTextTeam() { return textTeam; }
    public String getTextTemporaryJob() { return textTemporaryJob; }
    public String getTextThankYouForYourSupport() { return textThankYouForYourSupport; }
    public String getTextThisMonth() { return textThisMonth; }
    public String getTextThisWeek() { return textThisWeek; }
    public String getTextThumbUp() { return textThumbUp; }
    public String getTextTicket() { return textTicket; }
    /**
     * Reads only "textTieba"; the getTextTieba... getters below read their own longer keys.
     */
    public String getTextTieba() { return textTieba; }
    public String getTextTiebaCategoryListNoData() { return textTiebaCategoryListNoData; }
    public String getTextTiebaCommunity() { return textTiebaCommunity; }
    public String getTextTiebaDetailCommentNoData() { return textTiebaDetailCommentNoData; }
    public String getTextTiebaDetailCommentOnlyUploaderNoData() { return textTiebaDetailCommentOnlyUploaderNoData; }
    public String getTextTimeOfStart() { return textTimeOfStart; }
    public String getTextTimePoint() { return textTimePoint; }
    public String getTextTips() { return textTips; }
    public String getTextTipsIsCaptureContactPhoneToSaveToAlbum() { return textTipsIsCaptureContactPhoneToSaveToAlbum; }
    public String getTextTitle() { return textTitle; }
    public String getTextToBeConfirmed() { return textToBeConfirmed; }
    public String getTextToastAccountOffline() { return textToastAccountOffline; }
    public String getTextToastOnlyCanChooseSameCompanyOnePosition() { return textToastOnlyCanChooseSameCompanyOnePosition; }
    public String getTextToastSoFewPositionsCanDelivery() { return textToastSoFewPositionsCanDelivery; }
    public String getTextToastUnavailableBalanceAndCharge() { return textToastUnavailableBalanceAndCharge; }
    public String getTextTodayActive() { return textTodayActive; }
    public String getTextTodayPostCount() { return textTodayPostCount; }
    public String getTextToggleCity() { return textToggleCity; }
    public String getTextTop() { return textTop; }
    public String getTextTopNews() { return textTopNews; }
    public String getTextTopic() { return textTopic; }
    public String getTextTopicInvolvedCount() { return textTopicInvolvedCount; }
    public String getTextTopicName() { return textTopicName; }
    public String getTextTopicViewCount() { return textTopicViewCount; }
    public String getTextTotalAvailablePositionCount() { return textTotalAvailablePositionCount; }
    public String getTextTotalBrowseCount() { return textTotalBrowseCount; }
    public String getTextTotalPositionCount() { return textTotalPositionCount; }
    public String getTextTotalRed() { return textTotalRed; }
    public String getTextTourStrategy() { return textTourStrategy; }
    public String getTextTourVideo() { return textTourVideo; }
    public String getTextTown() { return textTown; }
    public String getTextTrafficLine() { return textTrafficLine; }
    public String getTextTrafficLines() { return textTrafficLines; }
    public String getTextTravel() { return textTravel; }
    public String getTextTravelAgency() { return textTravelAgency; }
    public String getTextTravelSearchHint() { return textTravelSearchHint; }
    public String getTextTuan() { return textTuan; }
    public String getTextTuanCount() { return textTuanCount; }
    public String getTextTuanGou() { return textTuanGou; }
    public String getTextTuanItNow() { return textTuanItNow; }
    public String getTextTuanRank() { return textTuanRank; }
    public String getTextTurnOn() { return textTurnOn; }
    public String getTextTurnOnFullVersionToExperienceMoreFunction() { return textTurnOnFullVersionToExperienceMoreFunction; }
    public String getTextTurnOnLocationBeforeYouCanCheckNearbyBusiness() { return textTurnOnLocationBeforeYouCanCheckNearbyBusiness; }
    public String getTextType() { return textType; }
    public String getTextTypeCommodityKeywords() { return textTypeCommodityKeywords; }
    public String getTextTypeSearchCity() { return textTypeSearchCity; }
    public String getTextTypeTitle() { return textTypeTitle; }
    public String getTextUnlimitedCategory() { return textUnlimitedCategory; }
    /**
     * Returns textUp alone; getTextUpCount and the other getTextUp... getters do not fall back to
     * it.
     */
    public String getTextUp() { return textUp; }
    public String getTextUpCount() { return textUpCount; }
    public String getTextUpdateDateFrom() { return textUpdateDateFrom; }
    public String getTextUpgradeImmediately() { return textUpgradeImmediately; }
    public String getTextUpload() { return textUpload; }
    public String getTextUploadFailed() { return textUploadFailed; }
    public String getTextUploader() { return textUploader; }
    public String getTextUseOtherPhoneNumber() { return textUseOtherPhoneNumber; }
    public String getTextUserHasCancel() { return textUserHasCancel; }
    /**
     * Follows getTextUserHasCancel in the same order as the fields, capital H before lower-case n.
     */
    public String getTextUsernamePasswordLogin() { return textUsernamePasswordLogin; }
    public String getTextVacancy() { return textVacancy; }
    public String getTextVehicleType() { return textVehicleType; }
    public String getTextVenuePlaceholderMap() { return textVenuePlaceholderMap; }
    public String getTextVerifyPhoneNumber() { return textVerifyPhoneNumber; }
    public String getTextVerifySuccess() { return textVerifySuccess; }
    public String getTextVideo() { return textVideo; }
    public String getTextVideoLive() { return textVideoLive; }
    public String getTextVideoLiveRequestPermissionDesc() { return textVideoLiveRequestPermissionDesc; }
    public String getTextVideoLiveRequestPermissionNeverAskHint() { return textVideoLiveRequestPermissionNeverAskHint; }
    public String getTextVideoLiveRequestPermissionTitle() { return textVideoLiveRequestPermissionTitle; }
    public String getTextVideoNoCommentHint() { return textVideoNoCommentHint; }
    public String getTextVideoPost() { return textVideoPost; }
    public String getTextVideoTooFullToDelete() { return textVideoTooFullToDelete; }
    public String getTextVideoTooLarge() { return textVideoTooLarge; }
    public String getTextViewAll() { return textViewAll; }
    public String getTextViewAllCourses() { return textViewAllCourses; }
    public String getTextViewAllInstitutions() { return textViewAllInstitutions; }
    public String getTextViewAllManager() { return textViewAllManager; }
    public String getTextViewComment() { return textViewComment; }
    public String getTextViewDetail() { return textViewDetail; }
    public String getTextViewMore() { return textViewMore; }
    public String getTextViewMoreBusiness() { return textViewMoreBusiness; }
    public String getTextViewMoreHouseRes() { return textViewMoreHouseRes; }
    public String getTextViewMoreInfo() { return textViewMoreInfo; }
    public String getTextViewMoreJobs() { return textViewMoreJobs; }
    public String getTextViewNum() { return textViewNum; }
    public String getTextViewTopicUpdate() { return textViewTopicUpdate; }
    public String getTextViewTraffic() { return textViewTraffic; }
    public String getTextViewed() { return textViewed; }
    public String getTextVipCenter() { return textVipCenter; }
    public String getTextVisa() { return textVisa; }
    public String getTextWaitToCheck() { return textWaitToCheck; }
    /**
     * Reads textWan; the four Wan-suffixed getters below each read their own key.
     */
    public String getTextWan() { return textWan; }
    public String getTextWanBelow() { return textWanBelow; }
    public String getTextWanKm() { return textWanKm; }
    public String getTextWanOver() { return textWanOver; }
    public String getTextWanTao() { return textWanTao; }
    public String getTextWareHouse() { return textWareHouse; }
    public String getTextWatch() { return textWatch; }
    public String getTextWatchAdOrPayToGetContactInfoDesc() { return textWatchAdOrPayToGetContactInfoDesc; }
    public String getTextWatchAdToGetContactInfoForFreeDesc() { return textWatchAdToGetContactInfoForFreeDesc; }
    public String getTextWatchAdToGetContactInfoForFreeTitle() { return textWatchAdToGetContactInfoForFreeTitle; }
    public String getTextWeWillUsePrivacyPhoneToCall() { return textWeWillUsePrivacyPhoneToCall; }
    public String getTextWeddingCarRent() { return textWeddingCarRent; }
    /**
     * Keeps the upper-case DV of the field in its name.
     */
    public String getTextWeddingDV() { return textWeddingDV; }
    public String getTextWeddingDress() { return textWeddingDress; }
    public String getTextWeddingFilm() { return textWeddingFilm; }
    public String getTextWeddingHost() { return textWeddingHost; }
    public String getTextWeddingHotel() { return textWeddingHotel; }
    public String getTextWeddingJewelry() { return textWeddingJewelry; }
    public String getTextWeddingMakeup() { return textWeddingMakeup; }
    public String getTextWeddingPhoto() { return textWeddingPhoto; }
    public String getTextWeddingPlan() { return textWeddingPlan; }
    public String getTextWeekendRest() { return textWeekendRest; }
    public String getTextWeeklyHot() { return textWeeklyHot; }
    public String getTextWelcome() { return textWelcome; }
    public String getTextWhole() { return textWhole; }
    public String getTextWithCargo() { return textWithCargo; }
    public String getTextWithPassenger() { return textWithPassenger; }
    public String getTextWorkAddress() { return textWorkAddress; }
    public String getTextWorkAreaSalary() { return textWorkAreaSalary; }
    public String getTextWorkingArea() { return textWorkingArea; }
    public String getTextWorkingTime() { return textWorkingTime; }
    public String getTextWorkingYears() { return textWorkingYears; }
    /**
     * Reads textYear; the range getters after it read the digit-led keys first, then
     * getTextYearAbove8.
     */
    public String getTextYear() { return textYear; }
    public String getTextYear1To3() { return textYear1To3; }
    public String getTextYear3To5() { return textYear3To5; }
    public String getTextYear5To8() { return textYear5To8; }
    public String getTextYearAbove8() { return textYearAbove8; }
    public String getTextYellowBook() { return textYellowBook; }
    public String getTextYouHaveDeliveredTheEnterpriseRecently() { return textYouHaveDeliveredTheEnterpriseRecently; }
    public String getTextYouHaveNotPublishRecruitmentOrJobSearchInfoYet() { return textYouHaveNotPublishRecruitmentOrJobSearchInfoYet; }
    public String getTextYouHaveNotPublishRecruitmentOrJobSearchInfoYetDesc() { return textYouHaveNotPublishRecruitmentOrJobSearchInfoYetDesc; }
    /**
     * Reads textYouHui with capital H, distinct from getTextCountOfYouhui.
     */
    public String getTextYouHui() { return textYouHui; }
    public String getTextYouHuiValue() { return textYouHuiValue; }
    public String getTextZhang() { return textZhang; }
    public String getTextZhe() { return textZhe; }
    /**
     * Last getter; a new getter goes at the position its field holds in the sorted field list, so
     * the two lists stay in step.
     */
    public String getTextZkProduct() { return textZkProduct; }
}
