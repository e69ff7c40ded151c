/*
 * Carries a request to delete one tenant's assets by their ids. It can be filled through setters,
 * the all-arguments constructor or chainable with-methods, and it is Serializable.
 */
package io.lanrara.asset.data;

import io.lanrara.common.documentation.RestData;
import io.lanrara.common.documentation.RestDataField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.apache.commons.lang3.ArrayUtils;

@RestData(name = "파일 삭제", description = "파일 삭제 요청")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class RemoveAssetDTO implements Serializable {

	@RestDataField(name = "테넌트 시스템 키", description = "시스템에서 사용하는 테넌트 키 값", example = "lanraraTenant")
	private String tenantAlias;

	@RestDataField(name = "시퀀스 ID", description = "파일 시퀀스 ID", example = "\"ids\": [\"1L\",\"2L\"]")
	private String[] ids;

	public RemoveAssetDTO withTenantAlias(final String tenantAlias) {
		this.tenantAlias = tenantAlias;
		return this;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through ids and in the
	 * generated equals and hashCode.
	 */
	public RemoveAssetDTO withIds(final String[] ids) {
		this.ids = ids;
		return this;
	}


	//ids 가 null 이거나 비어 있지 않은지 명시적으로 확인.
	public boolean isAvailable() {
		// For example, a null or empty array gives false, while {"1"} gives true.
		return !ArrayUtils.isEmpty(this.ids);
	}

}
