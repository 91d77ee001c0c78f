package cn.zalmebex.core.enums.type;

/**
 * @description: [IStrEnum]
 */
public interface IStrEnum extends BaseTypeEnum<String> {
}
