/*
 * Plain parcel description (name, Coordenada polygon, department, product names), not a Room
 * entity.
 */
package com.dorvefen.eudr_uni.data

data class Parcela(
    val nombre_parcela: String,
    val poligono: List<Coordenada>,
    val departamento: String,
    val productos_nombres: List<String>
)
