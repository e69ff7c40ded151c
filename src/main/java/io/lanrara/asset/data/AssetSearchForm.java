/*
 * Holds the filter values for an asset search and turns them into a string map through
 * addedSearchQuery for the SearchForm base class. The form can be filled through the Lombok
 * builder, the chainable with-methods or the setters. Each with-method and setter changes this
 * same instance, so a form shared between callers sees every change. tenantAlias is the only field
 * marked @NotNull.
 */
package io.lanrara.asset.data;

import io.lanrara.common.documentation.RestData;
import io.lanrara.common.documentation.RestDataField;
import io.lanrara.common.util.MapUtil;
import io.lanrara.common.util.type.AssetType;
import io.lanrara.common.validate.ValidEnum;
import io.lanrara.common.web.request.data.SearchForm;

import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@RestData(name = "파일 정보 검색", description = "파일 정보 검색 폼")
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
public class AssetSearchForm extends SearchForm<AssetSearchForm> {

	/**
	 * Passed to MapUtil.entry for each optional text filter, and put in directly for a null
	 * assetType, so an unset asset type is sent as this literal text.
	 */
	public static final String NULL_VALUE = "NULL";

	/**
	 * Bean Validation rejects the form when this is null. Unlike the other filters, it is put into
	 * the query map without the NULL_VALUE argument.
	 */
	@NotNull
	@RestDataField(name = "테넌트 시스템 키", description = "시스템에서 사용하는 테넌트 키 값", example = "lanraraTenant")
	private String tenantAlias;

	@RestDataField(name = "이름", description = "사용자가 지정한 파일 이름", example = "배너")
	private String name;

	@RestDataField(name = "URL", description = "파일 주소", example = "/asset/asset.png")
	private String url;

	@RestDataField(name = "확장자", description = "파일 확장자", example = "png")
	private String fileExtension;

	@RestDataField(name = "MIME 타입", description = "파일 변환을 위한 포맷", example = "image/png")
	private String mimeType;

	@RestDataField(name = "서비스 이름", description = "Asset이 연결된 서비스 이름", example = "tenant")
	private String serviceName;

	@RestDataField(name = "서비스 엔티티 ID", description = "Asset을 등록한 서비스의 엔티티 ID", example = "tenant")
	private String serviceId;

	@RestDataField(name = "타입", description = "파일 타입. 직접 파일을 등록한건지 (FILE) 파일 링크를 통해 등록한건지 (LINK) 에 대한 정보", example = "FILE")
	@ValidEnum(enumClass = AssetType.class)
	private AssetType assetType;


	/**
	 * Builds one entry per field, keyed by the field's name. assetType is stored by its constant
	 * name(), so a set type becomes its enum name and a null type becomes "NULL".
	 */
	protected Map<String, String> addedSearchQuery() {
		return MapUtil.asMap(
				MapUtil.entry("tenantAlias", tenantAlias),
				MapUtil.entry("name", name, NULL_VALUE),
				MapUtil.entry("url", url, NULL_VALUE),
				MapUtil.entry("fileExtension", fileExtension, NULL_VALUE),
				MapUtil.entry("mimeType", mimeType, NULL_VALUE),
				MapUtil.entry("serviceName", serviceName, NULL_VALUE),
				MapUtil.entry("serviceId", serviceId, NULL_VALUE),
				MapUtil.entry("assetType", assetType != null ? assetType.name() : NULL_VALUE)
		);
	}

	/**
	 * Overrides the base-class method and returns this same instance so calls chain, e.g. new
	 * AssetSearchForm().withTenantAlias(a).withName(n) sets both fields on one object.
	 */
	@Override
	public AssetSearchForm withTenantAlias(final String tenantAlias) {
		this.tenantAlias = tenantAlias;
		return this;
	}

	@Override
	public AssetSearchForm withName(final String name) {
		this.name = name;
		return this;
	}

	@Override
	public AssetSearchForm withUrl(final String url) {
		this.url = url;
		return this;
	}

	public AssetSearchForm withFileExtension(final String fileExtension) {
		this.fileExtension = fileExtension;
		return this;
	}

	public AssetSearchForm withMimeType(final String mimeType) {
		this.mimeType = mimeType;
		return this;
	}

	public AssetSearchForm withServiceName(final String serviceName) {
		this.serviceName = serviceName;
		return this;
	}

	public AssetSearchForm withServiceId(final String serviceId) {
		this.serviceId = serviceId;
		return this;
	}

	public AssetSearchForm withAssetType(final AssetType assetType) {
		this.assetType = assetType;
		return this;
	}

	public void setAssetType(final AssetType assetType){
		this.assetType = assetType;
	}

	/**
	 * Converts the text with Enum.valueOf, which is case-sensitive and needs an exact constant
	 * name: "file" throws IllegalArgumentException where "FILE" would match a FILE constant, and
	 * null throws NullPointerException.
	 */
	public void setAssetType(final String assetType) {
		this.assetType = AssetType.valueOf(assetType);
	}

	/**
	 * Returns the builder that Lombok generates from the annotated constructor. Any field not
	 * given to the builder is left null.
	 */
	public static AssetSearchFormBuilder builder(){
		return new AssetSearchFormBuilder();
	}

	@Builder
	public AssetSearchForm(final String tenantAlias,
						   final String name,
						   final String url,
						   final String fileExtension,
						   final String mimeType,
						   final String serviceName,
						   final String serviceId,
						   final AssetType assetType) {
		this.tenantAlias = tenantAlias;
		this.name = name;
		this.url = url;
		this.fileExtension = fileExtension;
		this.mimeType = mimeType;
		this.serviceName = serviceName;
		this.serviceId = serviceId;
		this.assetType = assetType;
	}
}
