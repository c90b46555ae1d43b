/*
 * Holds one AI resource entry: the bundle path, its scene type, and strategy and backend codes
 * that can be changed and default to 0.
 */
package com.aliyun.animoji.bean

/**
 * 创建AIResBean对象
 * @param path AI资源路径
 * @param type AI类型
 * @param strategy AI推理策略
 * @param backend AI推理后端
 */
data class AIResBean(val path: String, val type: Int, var strategy: Int = 0, var backend: Int = 0) {
    override fun toString(): String {
        return "AIResBean(path: $path, type: $type, strategy: $strategy, backend: $backend)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AIResBean) return false

        if (path != other.path || type != other.type || strategy != other.strategy || backend != other.backend) {
            return false
        }

        return true
    }

    /**
     * Strategy and backend feed the hash but are var, so changing either one while the bean is a
     * HashMap key or a HashSet element leaves that entry unfindable.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + type
        result = 31 * result + strategy
        result = 31 * result + backend
        return result
    }
}
