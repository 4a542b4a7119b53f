package com.bravonix.library.model;

/**
 * Marks a class or interface that holds the column (key) names of a model.
 */
public interface BaseColumn {
}
