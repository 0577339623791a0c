/*
 * Converts the configuration response into the domain ServicesConfiguration in one expression,
 * reading every field through safe calls on the receiver so that a null response or an absent
 * branch falls through to a default instead of stopping the mapping. The response tree of entity
 * identity, santanderAdvantages and theme is rebuilt node by node into domain types, and each list
 * entry is mapped into its own domain class. String codes for the banner trigger type, the banner
 * URL type and the legal document name are turned into typed values by parsers called on
 * LegalTermsType, BannerUrlType and TermsType. Fields inside list elements, such as the banner id,
 * url and name or the checkbox required, description, id and type, are passed through without any
 * default. Both thank-you pages are built the same way, one from thankYouPage and one from
 * thankYouPageBL.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationDataResponse
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

/**
 * Maps a possibly null response into a fully built ServicesConfiguration. A null response, or any
 * missing branch, yields empty strings, false and empty lists instead of null. Thank-you page text
 * fields are the exception and stay null when absent. Each list is copied into a new ArrayList, so
 * the result never shares a list with the response. Within a banner, a missing urlType is parsed
 * as "" and a missing refreshUrl becomes false. The banner's trigger type comes from
 * contentEmitter.
 */
fun GetServicesConfigurationDataResponse?.toDomain(): ServicesConfiguration =
    ServicesConfiguration(
        entityName = this?.entityName ?: "",
        entityId = this?.entityId ?: "",
        santanderAdvantages = SantanderAdvantages(
            enabled = this?.santanderAdvantages?.enabled ?: false,
            benefitsCampusDigitalBannerList = ArrayList(
                this?.santanderAdvantages?.benefitsBannerList?.map { element ->
                    CampusDigitalBanner(
                        id = element.id,
                        triggerType = LegalTermsType.stringToLegalTermsType(element.contentEmitter),
                        url = element.url,
                        urlType = BannerUrlType.stringToBannerUrlType(element.urlType ?: ""),
                        name = element.name,
                        imageUrl = element.image,
                        position = element.position,
                        refreshUrl = element.refreshUrl ?: false,
                    )
                }
                    ?: arrayListOf()
            ),
            interestList = ArrayList(
                this?.santanderAdvantages?.interestList?.map { element ->
                    SanInterest(name = element.name, interest = element.interest)
                }
                    ?: arrayListOf()
            ),
            legalDocumentList = ArrayList(
                this?.santanderAdvantages?.legalDocuments?.map { element ->
                    LegalDocument(
                        url = element.url,
                        placeholder = element.placeholder,
                        name = TermsType.fromString(element.name)
                    )
                }
                    ?: arrayListOf()
            ),
            feedTable = FeedTable(
                header = Header(
                    title = this?.santanderAdvantages?.feedTable?.header?.title ?: "",
                    text = this?.santanderAdvantages?.feedTable?.header?.text ?: "",
                ),
                footer = Footer(
                    title = this?.santanderAdvantages?.feedTable?.footer?.title ?: "",
                    text = this?.santanderAdvantages?.feedTable?.footer?.text ?: "",
                ),
                checkbox = ArrayList(
                    this?.santanderAdvantages?.feedTable?.checkbox?.map { element ->
                        Checkbox(
                            required = element.required,
                            description = element.description,
                            id = element.id,
                            type = element.type
                        )
                    }
                        ?: arrayListOf()
                )
            ),
            thankYouPage = ThankYouPage(
                headerTitle = this?.santanderAdvantages?.thankYouPage?.headerTitle,
                headerText = this?.santanderAdvantages?.thankYouPage?.headerText,
                imageUrl = this?.santanderAdvantages?.thankYouPage?.imageUrl,
                footerTitle = this?.santanderAdvantages?.thankYouPage?.footerTitle,
                footerText = this?.santanderAdvantages?.thankYouPage?.footerText,
                buttonConfig = this?.santanderAdvantages?.thankYouPage?.buttonConfig?.let {
                    // The button is built only when the response has a buttonConfig, so an absent
                    // one leaves buttonConfig null rather than holding an empty object. Label,
                    // targetUrl, type and refreshUrl are copied as they come. Unlike a banner's
                    // refreshUrl, which becomes false when missing, this refreshUrl gets no
                    // fallback, so its nullability follows ButtonThankYouConfig's own declaration.
                    ButtonThankYouConfig(
                        label = it.label,
                        targetUrl = it.targetUrl,
                        type = it.type,
                        refreshUrl = it.refreshUrl
                    )
                }
            ),
            thankYouPageBL = ThankYouPage(
                headerTitle = this?.santanderAdvantages?.thankYouPageBL?.headerTitle,
                headerText = this?.santanderAdvantages?.thankYouPageBL?.headerText,
                imageUrl = this?.santanderAdvantages?.thankYouPageBL?.imageUrl,
                footerTitle = this?.santanderAdvantages?.thankYouPageBL?.footerTitle,
                footerText = this?.santanderAdvantages?.thankYouPageBL?.footerText,
                buttonConfig = this?.santanderAdvantages?.thankYouPageBL?.buttonConfig?.let {
                    // Repeats the thankYouPage button mapping for the BL page, field for field.
                    // Any new ButtonThankYouConfig field or default therefore has to be added in
                    // both places to keep the two pages consistent. If thankYouPageBL or its
                    // buttonConfig is missing, the result is a null button.
                    ButtonThankYouConfig(
                        label = it.label,
                        targetUrl = it.targetUrl,
                        type = it.type,
                        refreshUrl = it.refreshUrl
                    )
                }
            ),
        ),
        theme = Theme(
            locale = this?.theme?.locale ?: "",
            mainColor = this?.theme?.mainColor ?: "",
            name = this?.theme?.name ?: "",
        )
    )
