/*
 * Common contract for the table classes: insert, list all, fetch by integer id, update and delete
 * by integer id.
 */
package com.DataBase;

import java.util.List;

public interface IFactory<T> {

    public void Insert(T param);

    public List<T> GetAll();

    public T GetById(int Id);

    public void Update(T param);

    public void Delete(int Id);
}
